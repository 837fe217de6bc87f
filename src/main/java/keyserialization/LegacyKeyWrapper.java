/*
 * Holds a key only as its serialized form, and checks that the serialized id requirement agrees
 * with its output prefix type.
 */
package keyserialization;

import java.security.GeneralSecurityException;
import keyproto.PrefixType;

/** A key known only by its serialization; its primitive comes from the registry. */
public final class LegacyKeyWrapper implements keycore.CryptoKey {
    public final ProtoSerialization protoSerialization;

    public LegacyKeyWrapper(ProtoSerialization protoSerialization) {
        this.protoSerialization = protoSerialization;
    }

    /** A RAW key has no id; every other prefix type needs one. */
    public static void validate(ProtoSerialization s) throws GeneralSecurityException {
        // Both sides must agree. RAW with a null id passes, and RAW with id 7 throws. A non-RAW
        // prefix with a null id also throws.
        if ((s.outputPrefix == PrefixType.RAW) != (s.idRequirement == null)) {
            throw new GeneralSecurityException("id requirement does not match prefix type " + s.outputPrefix);
        }
    }
}
