/*
 * Proto message holding one string, the KMS key URI. It is decoded on its own and is also nested
 * as field 2 of KmsAeadKeyMessage.
 */
package keyproto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/** KMS AEAD key format: key URI (1). */
public final class KmsAeadKeyFormatMessage extends WireMessage {
    public KmsAeadKeyFormatMessage() {
        // Kind "s": field 1 is a string.
        super("s");
    }

    WireMessage make(int f) {
        return new KmsAeadKeyFormatMessage();
    }

    public static GeneratedMessageLite.Builder newBuilder() {
        return new KmsAeadKeyFormatMessage().builder();
    }

    public static KmsAeadKeyFormatMessage parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return parse(new KmsAeadKeyFormatMessage(), bytes);
    }

    /**
     * Field 1 lives in slot 0.
     */
    public static void setKeyUri(KmsAeadKeyFormatMessage m, String uri) {
        m.v[0] = uri;
    }

    public String getKeyUri() {
        // An unset URI reads as the empty string.
        return s(1);
    }
}
