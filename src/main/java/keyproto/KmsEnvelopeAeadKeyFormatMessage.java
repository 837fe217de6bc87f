package keyproto;

import com.google.crypto.tink.shaded.protobuf.c0_2;
import com.google.crypto.tink.shaded.protobuf.i_2;
import com.google.crypto.tink.shaded.protobuf.o_2;

/** KMS envelope AEAD key format: KEK URI (1), DEK template (2). */
public final class KmsEnvelopeAeadKeyFormatMessage extends WireMessage {
    public KmsEnvelopeAeadKeyFormatMessage() {
        super("sm");
    }

    WireMessage make(int f) {
        return f == 2 ? new KeyTemplateMessage() : new KmsEnvelopeAeadKeyFormatMessage();
    }

    public static KmsEnvelopeAeadKeyFormatMessage of(String kekUri, KeyTemplateMessage dekTemplate) {
        KmsEnvelopeAeadKeyFormatMessage m = new KmsEnvelopeAeadKeyFormatMessage();
        m.v[0] = kekUri;
        m.v[1] = dekTemplate;
        return m;
    }

    public static KmsEnvelopeAeadKeyFormatMessage parseFrom(i_2 bytes, o_2 registry) throws c0_2 {
        return parse(new KmsEnvelopeAeadKeyFormatMessage(), bytes);
    }

    public String getKekUri() {
        return s(1);
    }

    public KeyTemplateMessage getDekTemplate() {
        return (KeyTemplateMessage) m(2);
    }
}
