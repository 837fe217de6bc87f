/*
 * A key held in a KMS: its parameters, the id it must carry and the output prefix derived from
 * them. create is the only path in and runs prefix, which throws before any key exists if the
 * variant and id disagree. KmsEnvelopeKey uses the same check.
 */
package aeadkeys;

import binary.ByteSequence;
import java.security.GeneralSecurityException;
import keyserialization.PrefixBytes;

public final class KmsKey implements keycore.CryptoKey {
    public final KmsAeadParams parameters;
    public final Integer idRequirement;
    public final ByteSequence outputPrefix;

    private KmsKey(KmsAeadParams parameters, Integer idRequirement) throws GeneralSecurityException {
        this.parameters = parameters;
        this.idRequirement = idRequirement;
        this.outputPrefix = prefix(parameters.variant, idRequirement);
    }

    public static KmsKey create(KmsAeadParams parameters, Integer idRequirement) throws GeneralSecurityException {
        return new KmsKey(parameters, idRequirement);
    }

    /** A TINK key needs an id, a NO_PREFIX key must have none. */
    static ByteSequence prefix(KmsAeadVariant variant, Integer id) throws GeneralSecurityException {
        // Both sides must agree. TINK with id 42 passes, while TINK with null, or NO_PREFIX with
        // 42, throws.
        if ((variant == KmsAeadVariant.TINK) != (id != null)) {
            throw new GeneralSecurityException("id requirement " + id + " does not fit variant " + variant);
        }
        // A passing NO_PREFIX key has a null id and gets the empty prefix. A TINK key gets the
        // prefix PrefixBytes builds from its id.
        return id == null ? PrefixBytes.EMPTY : PrefixBytes.tinkPrefix(id);
    }
}
