/*
 * Translates AES-CTR-HMAC parameters to and from proto values: the hash type as a 1-based number
 * inside HmacParamsMessage, and the variant as a PrefixType. toHashType undoes the numbering of
 * toHmacParams, and toVariant reads what toPrefixType writes, except that LEGACY also comes back
 * as CRUNCHY. Bad parsed input surfaces as GeneralSecurityException.
 */
package aeadimpl;

import aeadkeys.AesCtrHmacParams;
import aeadkeys.AesCtrHmacParams.HashType;
import aeadkeys.AesCtrHmacParams.Variant;
import java.security.GeneralSecurityException;
import keyproto.HmacParamsMessage;
import keyproto.PrefixType;

/** Maps AES-CTR-HMAC parameters to and from their proto values; proto hash n is HashType n-1. */
public final class AesCtrHmacProtoConverter {
    public static HmacParamsMessage toHmacParams(AesCtrHmacParams p) {
        // SHA256 has ordinal 2, so it is written as hash 3, next to the tag size in bytes.
        return HmacParamsMessage.of(p.hashType.ordinal() + 1, p.tagSize);
    }

    public static HashType toHashType(int hash) throws GeneralSecurityException {
        // 0 (unset) and anything above the number of HashType values are rejected. Hash 3 gives
        // values()[2], which is SHA256.
        if (hash < 1 || hash > HashType.values().length) throw new GeneralSecurityException("Unable to parse HashType: " + hash);
        return HashType.values()[hash - 1];
    }

    public static Variant toVariant(PrefixType type) throws GeneralSecurityException {
        switch (type) {
            case TINK: return Variant.TINK;
            // LEGACY has no variant of its own and is read as CRUNCHY, so writing it back yields
            // CRUNCHY.
            case CRUNCHY: case LEGACY: return Variant.CRUNCHY;
            case RAW: return Variant.NO_PREFIX;
            // UNKNOWN ends up here.
            default: throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + type);
        }
    }

    public static PrefixType toPrefixType(Variant variant) {
        // The remaining variant, NO_PREFIX, becomes RAW.
        return variant == Variant.TINK ? PrefixType.TINK : variant == Variant.CRUNCHY ? PrefixType.CRUNCHY : PrefixType.RAW;
    }

    private AesCtrHmacProtoConverter() {}
}
