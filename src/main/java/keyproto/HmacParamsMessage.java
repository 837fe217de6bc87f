/*
 * Proto message with two varints, the HMAC hash number and the tag size. of builds one with both
 * fields set.
 */
package keyproto;

/** HMAC params: hash (1, 1-based HashType ordinal, 0 unknown), tag size (2). */
public final class HmacParamsMessage extends WireMessage {
    public HmacParamsMessage() {
        super("ii");
    }

    WireMessage make(int f) {
        return new HmacParamsMessage();
    }

    public static HmacParamsMessage of(int hash, int tagSize) {
        HmacParamsMessage m = new HmacParamsMessage();
        // AesCtrHmacProtoConverter passes SHA256 as 3. Both fields are stored, so both are written
        // even if either is 0.
        m.v[0] = hash;
        m.v[1] = tagSize;
        return m;
    }

    public int getHash() {
        return i(1);
    }

    public int getTagSize() {
        return i(2);
    }
}
