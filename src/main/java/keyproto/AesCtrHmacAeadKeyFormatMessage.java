/*
 * Proto message for the AES-CTR-HMAC AEAD key format, whose two fields both hold nested messages.
 * Static setters write the raw slots, and getters return a default nested message when a field is
 * unset. parseFrom decodes through WireMessage.parse, with make supplying the nested type for each
 * field number.
 */
package keyproto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/** AES-CTR-HMAC AEAD key format: AES-CTR key format (1), HMAC key format (2). */
public final class AesCtrHmacAeadKeyFormatMessage extends WireMessage {
    public AesCtrHmacAeadKeyFormatMessage() {
        // Kinds "mm": fields 1 and 2 are both length-delimited nested messages.
        super("mm");
    }

    WireMessage make(int f) {
        // Field 0 is the request copy makes for a fresh instance of this type.
        return f == 1 ? new AesCtrKeyFormatMessage() : f == 2 ? new HmacKeyFormatMessage() : new AesCtrHmacAeadKeyFormatMessage();
    }

    public static GeneratedMessageLite.Builder newBuilder() {
        return new AesCtrHmacAeadKeyFormatMessage().builder();
    }

    /**
     * The registry is not used.
     */
    public static AesCtrHmacAeadKeyFormatMessage parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return parse(new AesCtrHmacAeadKeyFormatMessage(), bytes);
    }

    public static void setAesCtrKeyFormat(AesCtrHmacAeadKeyFormatMessage m, AesCtrKeyFormatMessage format) {
        // Field 1 lives in slot 0.
        m.v[0] = format;
    }

    public static void setHmacKeyFormat(AesCtrHmacAeadKeyFormatMessage m, HmacKeyFormatMessage format) {
        m.v[1] = format;
    }

    public AesCtrKeyFormatMessage getAesCtrKeyFormat() {
        // An unset field gives a new empty AesCtrKeyFormatMessage that is not stored, so changing
        // it leaves this message as it was.
        return (AesCtrKeyFormatMessage) m(1);
    }

    public HmacKeyFormatMessage getHmacKeyFormat() {
        return (HmacKeyFormatMessage) m(2);
    }
}
