/*
 * Proto message for an envelope key: a version varint and a nested
 * KmsEnvelopeAeadKeyFormatMessage, which in turn nests the data-key template. parseFrom decodes
 * all three levels through recursion in WireMessage.parse. Only the params field has a setter.
 */
package keyproto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/** KMS envelope AEAD key: version (1), params (2). */
public final class KmsEnvelopeAeadKeyMessage extends WireMessage {
    public KmsEnvelopeAeadKeyMessage() {
        // Kinds "im": field 1 is a varint and field 2 is nested.
        super("im");
    }

    WireMessage make(int f) {
        // Only field 2 is nested.
        return f == 2 ? new KmsEnvelopeAeadKeyFormatMessage() : new KmsEnvelopeAeadKeyMessage();
    }

    public static GeneratedMessageLite.Builder newBuilder() {
        return new KmsEnvelopeAeadKeyMessage().builder();
    }

    public static KmsEnvelopeAeadKeyMessage parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return parse(new KmsEnvelopeAeadKeyMessage(), bytes);
    }

    public static void setParams(KmsEnvelopeAeadKeyMessage m, KmsEnvelopeAeadKeyFormatMessage params) {
        // Field 2 lives in slot 1.
        m.v[1] = params;
    }

    public int getVersion() {
        // 0 unless the message was parsed.
        return i(1);
    }

    public KmsEnvelopeAeadKeyFormatMessage getParams() {
        // When unset, returns a fresh empty format whose URI is "" and whose template is empty.
        return (KmsEnvelopeAeadKeyFormatMessage) m(2);
    }
}
