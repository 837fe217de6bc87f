/*
 * Proto message naming a key type by URL, carrying that type's encoded key format and an output
 * prefix type. Messages come from KeyTemplateBuilder or parseFrom. The key format stays as opaque
 * bytes in field 2 and is decoded separately by its own message class.
 */
package keyproto;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/** Key template: type URL (1), key format bytes (2), output prefix type (3). */
public final class KeyTemplateMessage extends WireMessage {
    public KeyTemplateMessage() {
        // Kinds "sbe": a string, bytes and an enum, with no nested field.
        super("sbe");
    }

    WireMessage make(int f) {
        // No field is nested, so every request makes this type.
        return new KeyTemplateMessage();
    }

    public static KeyTemplateBuilder newBuilder() {
        return new KeyTemplateBuilder(new KeyTemplateMessage());
    }

    public static KeyTemplateMessage parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return parse(new KeyTemplateMessage(), bytes);
    }

    public String getTypeUrl() {
        return s(1);
    }

    public ByteString getValue() {
        // An unset value reads as empty bytes.
        return v[1] == null ? ByteString.EMPTY : (ByteString) v[1];
    }

    public PrefixType getOutputPrefixType() {
        // An unset value reads as UNKNOWN, ordinal 0.
        return v[2] == null ? PrefixType.UNKNOWN : (PrefixType) v[2];
    }
}
