/*
 * Maps KMS key variants to PrefixType and back. Only TINK and RAW have a variant, so reading any
 * other prefix type fails, and writing never produces one.
 */
package aeadkeys;

import java.security.GeneralSecurityException;
import keyproto.PrefixType;

public final class KmsAeadProtoConverter {
    public static KmsAeadVariant toVariant(PrefixType type) throws GeneralSecurityException {
        switch (type) {
            case TINK: return KmsAeadVariant.TINK;
            case RAW: return KmsAeadVariant.NO_PREFIX;
            // UNKNOWN, LEGACY and CRUNCHY are all refused here.
            default: throw new GeneralSecurityException("Unsupported output prefix type " + type);
        }
    }

    public static PrefixType toPrefixType(KmsAeadVariant variant) {
        return variant == KmsAeadVariant.TINK ? PrefixType.TINK : PrefixType.RAW;
    }

    private KmsAeadProtoConverter() {}
}
