/*
 * Parameters of an envelope key: the URI of the key-encryption key in the KMS, the data-key
 * template, and the output variant.
 */
package aeadkeys;

public final class KmsEnvelopeParams implements primitives.CryptoParameters {
    public final String kekUri;
    public final DekParams dekParameters;
    public final KmsAeadVariant variant;

    public KmsEnvelopeParams(String kekUri, DekParams dekParameters, KmsAeadVariant variant) {
        this.kekUri = kekUri;
        this.dekParameters = dekParameters;
        this.variant = variant;
    }
}
