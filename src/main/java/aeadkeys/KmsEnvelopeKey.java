/*
 * A KMS envelope key: its parameters, the id it must carry and the output prefix derived from
 * both. The constructor is private, so create is the only way in. It runs the same variant and id
 * check as KmsKey, and a mismatch throws before any key exists.
 */
package aeadkeys;

import binary.ByteSequence;
import java.security.GeneralSecurityException;

public final class KmsEnvelopeKey implements keycore.CryptoKey {
    public final KmsEnvelopeParams parameters;
    public final Integer idRequirement;
    public final ByteSequence outputPrefix;

    private KmsEnvelopeKey(KmsEnvelopeParams parameters, Integer idRequirement) throws GeneralSecurityException {
        this.parameters = parameters;
        this.idRequirement = idRequirement;
        this.outputPrefix = KmsKey.prefix(parameters.variant, idRequirement);
    }

    public static KmsEnvelopeKey create(KmsEnvelopeParams parameters, Integer idRequirement) throws GeneralSecurityException {
        return new KmsEnvelopeKey(parameters, idRequirement);
    }
}
