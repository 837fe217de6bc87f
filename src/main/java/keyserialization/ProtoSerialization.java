package keyserialization;

import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.i_2;
import keyproto.MaterialKind;
import keyproto.PrefixType;

/** A key in its serialized form: type URL, key proto bytes, material kind, prefix type, id. */
public final class ProtoSerialization {
    public final String typeUrl;
    public final i_2 value;
    public final MaterialKind materialKind;
    public final PrefixType outputPrefix;
    public final Integer idRequirement;

    private ProtoSerialization(String typeUrl, i_2 value, MaterialKind kind, PrefixType prefix, Integer id) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.materialKind = kind;
        this.outputPrefix = prefix;
        this.idRequirement = id;
    }

    public static ProtoSerialization create(String typeUrl, h_2 value, MaterialKind kind, PrefixType prefix, Integer id) {
        return new ProtoSerialization(typeUrl, value, kind, prefix, id);
    }
}
