/*
 * Proto message for an HMAC key format: a nested HmacParamsMessage, a key size and a version.
 * Version has no setter, so a message built here encodes only the first two fields unless it was
 * parsed.
 */
package keyproto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

/** HMAC key format: params (1), key size (2), version (3). */
public final class HmacKeyFormatMessage extends WireMessage {
    public HmacKeyFormatMessage() {
        // Kinds "mii": field 1 is nested, and fields 2 and 3 are varints.
        super("mii");
    }

    WireMessage make(int f) {
        return f == 1 ? new HmacParamsMessage() : new HmacKeyFormatMessage();
    }

    public static GeneratedMessageLite.Builder newBuilder() {
        return new HmacKeyFormatMessage().builder();
    }

    public static void setParams(HmacKeyFormatMessage m, HmacParamsMessage params) {
        m.v[0] = params;
    }

    public static void setKeySize(HmacKeyFormatMessage m, int size) {
        m.v[1] = size;
    }

    public HmacParamsMessage getParams() {
        return (HmacParamsMessage) m(1);
    }

    public int getKeySize() {
        return i(2);
    }

    public int getVersion() {
        // Reads 0 unless field 3 came from parsed bytes.
        return i(3);
    }
}
