package keyproto;

import com.google.crypto.tink.shaded.protobuf.c0_2;
import com.google.crypto.tink.shaded.protobuf.i_2;
import com.google.crypto.tink.shaded.protobuf.o_2;
import com.google.crypto.tink.shaded.protobuf.u_2;

/** KMS AEAD key: version (1), params (2). */
public final class KmsAeadKeyMessage extends WireMessage {
    public KmsAeadKeyMessage() {
        super("im");
    }

    WireMessage make(int f) {
        return f == 2 ? new KmsAeadKeyFormatMessage() : new KmsAeadKeyMessage();
    }

    public static u_2 newBuilder() {
        return new KmsAeadKeyMessage().builder();
    }

    public static KmsAeadKeyMessage parseFrom(i_2 bytes, o_2 registry) throws c0_2 {
        return parse(new KmsAeadKeyMessage(), bytes);
    }

    public static void setParams(KmsAeadKeyMessage m, KmsAeadKeyFormatMessage params) {
        m.v[1] = params;
    }

    public int getVersion() {
        return i(1);
    }

    public KmsAeadKeyFormatMessage getParams() {
        return (KmsAeadKeyFormatMessage) m(2);
    }
}
