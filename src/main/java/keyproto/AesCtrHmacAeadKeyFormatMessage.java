package keyproto;

import com.google.crypto.tink.shaded.protobuf.c0_2;
import com.google.crypto.tink.shaded.protobuf.i_2;
import com.google.crypto.tink.shaded.protobuf.o_2;
import com.google.crypto.tink.shaded.protobuf.u_2;

/** AES-CTR-HMAC AEAD key format: AES-CTR key format (1), HMAC key format (2). */
public final class AesCtrHmacAeadKeyFormatMessage extends WireMessage {
    public AesCtrHmacAeadKeyFormatMessage() {
        super("mm");
    }

    WireMessage make(int f) {
        return f == 1 ? new AesCtrKeyFormatMessage() : f == 2 ? new HmacKeyFormatMessage() : new AesCtrHmacAeadKeyFormatMessage();
    }

    public static u_2 newBuilder() {
        return new AesCtrHmacAeadKeyFormatMessage().builder();
    }

    public static AesCtrHmacAeadKeyFormatMessage parseFrom(i_2 bytes, o_2 registry) throws c0_2 {
        return parse(new AesCtrHmacAeadKeyFormatMessage(), bytes);
    }

    public static void setAesCtrKeyFormat(AesCtrHmacAeadKeyFormatMessage m, AesCtrKeyFormatMessage format) {
        m.v[0] = format;
    }

    public static void setHmacKeyFormat(AesCtrHmacAeadKeyFormatMessage m, HmacKeyFormatMessage format) {
        m.v[1] = format;
    }

    public AesCtrKeyFormatMessage getAesCtrKeyFormat() {
        return (AesCtrKeyFormatMessage) m(1);
    }

    public HmacKeyFormatMessage getHmacKeyFormat() {
        return (HmacKeyFormatMessage) m(2);
    }
}
