/*
 * Proto message carrying one varint, the AES-CTR IV size.
 */
package keyproto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

/** AES-CTR params: IV size (1). */
public final class AesCtrParamsMessage extends WireMessage {
    public AesCtrParamsMessage() {
        // Kind "i": field 1 is a uint32.
        super("i");
    }

    WireMessage make(int f) {
        return new AesCtrParamsMessage();
    }

    public static GeneratedMessageLite.Builder newBuilder() {
        return new AesCtrParamsMessage().builder();
    }

    public static void setIvSize(AesCtrParamsMessage m, int size) {
        m.v[0] = size;
    }

    public int getIvSize() {
        // 0 means unset.
        return i(1);
    }
}
