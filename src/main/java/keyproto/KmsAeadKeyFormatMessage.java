package keyproto;

import com.google.crypto.tink.shaded.protobuf.c0_2;
import com.google.crypto.tink.shaded.protobuf.i_2;
import com.google.crypto.tink.shaded.protobuf.o_2;
import com.google.crypto.tink.shaded.protobuf.u_2;

/** KMS AEAD key format: key URI (1). */
public final class KmsAeadKeyFormatMessage extends WireMessage {
    public KmsAeadKeyFormatMessage() {
        super("s");
    }

    WireMessage make(int f) {
        return new KmsAeadKeyFormatMessage();
    }

    public static u_2 newBuilder() {
        return new KmsAeadKeyFormatMessage().builder();
    }

    public static KmsAeadKeyFormatMessage parseFrom(i_2 bytes, o_2 registry) throws c0_2 {
        return parse(new KmsAeadKeyFormatMessage(), bytes);
    }

    public static void setKeyUri(KmsAeadKeyFormatMessage m, String uri) {
        m.v[0] = uri;
    }

    public String getKeyUri() {
        return s(1);
    }
}
