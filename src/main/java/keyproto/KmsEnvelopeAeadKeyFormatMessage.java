/*
 * Proto message for an envelope key format: the KEK URI and the data-key template as a nested
 * KeyTemplateMessage. of builds one with both fields set. KmsEnvelopeProtoConverter reads it
 * through the getters, which supply "" and an empty template when fields are missing.
 */
package keyproto;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/** KMS envelope AEAD key format: KEK URI (1), DEK template (2). */
public final class KmsEnvelopeAeadKeyFormatMessage extends WireMessage {
    public KmsEnvelopeAeadKeyFormatMessage() {
        // Kinds "sm": field 1 is a string and field 2 is nested.
        super("sm");
    }

    WireMessage make(int f) {
        // Field 2 is parsed as a KeyTemplateMessage.
        return f == 2 ? new KeyTemplateMessage() : new KmsEnvelopeAeadKeyFormatMessage();
    }

    public static KmsEnvelopeAeadKeyFormatMessage of(String kekUri, KeyTemplateMessage dekTemplate) {
        KmsEnvelopeAeadKeyFormatMessage m = new KmsEnvelopeAeadKeyFormatMessage();
        m.v[0] = kekUri;
        // The template object itself is stored; it is encoded only when toByteString runs.
        m.v[1] = dekTemplate;
        return m;
    }

    public static KmsEnvelopeAeadKeyFormatMessage parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return parse(new KmsEnvelopeAeadKeyFormatMessage(), bytes);
    }

    public String getKekUri() {
        return s(1);
    }

    public KeyTemplateMessage getDekTemplate() {
        // Returns an empty template when the field is unset.
        return (KeyTemplateMessage) m(2);
    }
}
