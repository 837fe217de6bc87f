/*
 * Parameters of a key held in a KMS: the key URI and whether outputs carry an id prefix.
 */
package aeadkeys;

public final class KmsAeadParams implements primitives.CryptoParameters {
    public final String keyUri;
    public final KmsAeadVariant variant;

    public KmsAeadParams(String keyUri, KmsAeadVariant variant) {
        this.keyUri = keyUri;
        this.variant = variant;
    }
}
