/*
 * Proto message for an AES-CTR key format: a nested AesCtrParamsMessage and a key size. Setters
 * write slots directly, and getters fall back to an empty message and to 0.
 */
package keyproto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

/** AES-CTR key format: params (1), key size (2). */
public final class AesCtrKeyFormatMessage extends WireMessage {
    public AesCtrKeyFormatMessage() {
        // Kinds "mi": field 1 is nested and field 2 is a varint.
        super("mi");
    }

    WireMessage make(int f) {
        // Field 2 is an integer, so only field 1 asks for a nested message.
        return f == 1 ? new AesCtrParamsMessage() : new AesCtrKeyFormatMessage();
    }

    public static GeneratedMessageLite.Builder newBuilder() {
        return new AesCtrKeyFormatMessage().builder();
    }

    public static void setParams(AesCtrKeyFormatMessage m, AesCtrParamsMessage params) {
        m.v[0] = params;
    }

    public static void setKeySize(AesCtrKeyFormatMessage m, int size) {
        m.v[1] = size;
    }

    public AesCtrParamsMessage getParams() {
        return (AesCtrParamsMessage) m(1);
    }

    public int getKeySize() {
        // Returns 0 when the size was never set or parsed.
        return i(2);
    }
}
