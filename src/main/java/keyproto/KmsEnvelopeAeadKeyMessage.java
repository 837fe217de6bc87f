package keyproto;

import com.google.crypto.tink.shaded.protobuf.c0_2;
import com.google.crypto.tink.shaded.protobuf.i_2;
import com.google.crypto.tink.shaded.protobuf.o_2;
import com.google.crypto.tink.shaded.protobuf.u_2;

/** KMS envelope AEAD key: version (1), params (2). */
public final class KmsEnvelopeAeadKeyMessage extends WireMessage {
    public KmsEnvelopeAeadKeyMessage() {
        super("im");
    }

    WireMessage make(int f) {
        return f == 2 ? new KmsEnvelopeAeadKeyFormatMessage() : new KmsEnvelopeAeadKeyMessage();
    }

    public static u_2 newBuilder() {
        return new KmsEnvelopeAeadKeyMessage().builder();
    }

    public static KmsEnvelopeAeadKeyMessage parseFrom(i_2 bytes, o_2 registry) throws c0_2 {
        return parse(new KmsEnvelopeAeadKeyMessage(), bytes);
    }

    public static void setParams(KmsEnvelopeAeadKeyMessage m, KmsEnvelopeAeadKeyFormatMessage params) {
        m.v[1] = params;
    }

    public int getVersion() {
        return i(1);
    }

    public KmsEnvelopeAeadKeyFormatMessage getParams() {
        return (KmsEnvelopeAeadKeyFormatMessage) m(2);
    }
}
