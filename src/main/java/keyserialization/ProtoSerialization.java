/*
 * Immutable holder for one serialized key: the type URL, the key message bytes, the material kind,
 * the output prefix type and an optional id. Instances are built through create.
 */
package keyserialization;

import com.google.protobuf.ByteString;
import keyproto.MaterialKind;
import keyproto.PrefixType;

/** A key in its serialized form: type URL, key proto bytes, material kind, prefix type, id. */
public final class ProtoSerialization {
    public final String typeUrl;
    public final ByteString value;
    public final MaterialKind materialKind;
    public final PrefixType outputPrefix;
    /**
     * Null means no id is required; LegacyKeyWrapper.validate demands null exactly when the prefix
     * is RAW.
     */
    public final Integer idRequirement;

    private ProtoSerialization(String typeUrl, ByteString value, MaterialKind kind, PrefixType prefix, Integer id) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.materialKind = kind;
        this.outputPrefix = prefix;
        this.idRequirement = id;
    }

    /**
     * Stores the arguments as given, without checking them.
     */
    public static ProtoSerialization create(String typeUrl, ByteString value, MaterialKind kind, PrefixType prefix, Integer id) {
        return new ProtoSerialization(typeUrl, value, kind, prefix, id);
    }
}
