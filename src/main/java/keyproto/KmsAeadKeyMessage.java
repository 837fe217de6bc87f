/*
 * Proto message for a KMS AEAD key: a version varint and a nested KmsAeadKeyFormatMessage. Only
 * the params have a setter. The version comes from parsed bytes and is 0 otherwise.
 */
package keyproto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/** KMS AEAD key: version (1), params (2). */
public final class KmsAeadKeyMessage extends WireMessage {
    public KmsAeadKeyMessage() {
        // Kinds "im": field 1 is a varint and field 2 is nested.
        super("im");
    }

    WireMessage make(int f) {
        // Only field 2 is nested.
        return f == 2 ? new KmsAeadKeyFormatMessage() : new KmsAeadKeyMessage();
    }

    public static GeneratedMessageLite.Builder newBuilder() {
        return new KmsAeadKeyMessage().builder();
    }

    public static KmsAeadKeyMessage parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return parse(new KmsAeadKeyMessage(), bytes);
    }

    public static void setParams(KmsAeadKeyMessage m, KmsAeadKeyFormatMessage params) {
        // Field 2 lives in slot 1.
        m.v[1] = params;
    }

    public int getVersion() {
        return i(1);
    }

    public KmsAeadKeyFormatMessage getParams() {
        // An unset params field gives a fresh empty format, whose getKeyUri returns "".
        return (KmsAeadKeyFormatMessage) m(2);
    }
}
