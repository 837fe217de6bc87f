/*
 * Base for the hand-written key messages. Each subclass passes a kinds string with one letter per
 * field and implements make. Values sit untyped in v: subclasses read them through i, s and m and
 * write the slots directly. toByteString writes set fields in field order, and parse fills a fresh
 * instance, recursing through make(n) for nested fields. The kinds string and make must therefore
 * agree for encoding and decoding to match.
 */
package keyproto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.UnaryOperator;

/** Protobuf wire encoding shared by the key messages: field n is v[n-1], its kind kinds[n-1]. */
abstract class WireMessage {
    /**
     * Copy function for builders. copy is shallow, so nested messages are shared with the
     * original.
     */
    static final UnaryOperator<Object> COPY = m -> ((WireMessage) m).copy();
    // i: uint32, s: string, b: bytes, e: PrefixType, m: nested message
    final String kinds;
    final Object[] v;

    WireMessage(String kinds) {
        this.kinds = kinds;
        // One slot per field, where null means unset.
        v = new Object[kinds.length()];
    }

    /** A new message of this type (field 0) or of the nested message in field f. */
    abstract WireMessage make(int f);

    WireMessage copy() {
        WireMessage c = make(0);
        System.arraycopy(v, 0, c.v, 0, v.length);
        return c;
    }

    GeneratedMessageLite.Builder builder() {
        return new GeneratedMessageLite.Builder(this, COPY);
    }

    int i(int f) {
        // An unset field reads as 0, the proto3 default.
        return v[f - 1] == null ? 0 : (Integer) v[f - 1];
    }

    String s(int f) {
        return v[f - 1] == null ? "" : (String) v[f - 1];
    }

    WireMessage m(int f) {
        // An unset field yields a new default instance that is not stored.
        return v[f - 1] == null ? make(f) : (WireMessage) v[f - 1];
    }

    public ByteString toByteString() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        try {
            for (int n = 1; n <= v.length; n++) {
                Object x = v[n - 1];
                // Unset fields are omitted, but a set 0 or empty string is still written.
                if (x == null) continue;
                switch (kinds.charAt(n - 1)) {
                    // Field 1 with value 16 encodes as tag 8 followed by 16.
                    case 'i': out.writeUInt32(n, (Integer) x); break;
                    case 's': out.writeString(n, (String) x); break;
                    case 'e': out.writeEnum(n, ((PrefixType) x).ordinal()); break;
                    case 'b': out.writeBytes(n, (ByteString) x); break;
                    // A nested message is encoded first and then written as length-delimited
                    // bytes.
                    default: out.writeByteArray(n, ((WireMessage) x).toByteString().toByteArray());
                }
            }
            out.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return ByteString.copyFrom(bytes.toByteArray());
    }

    static <T extends WireMessage> T parse(T m, ByteString bytes) throws InvalidProtocolBufferException {
        return parse(m, bytes.toByteArray());
    }

    private static <T extends WireMessage> T parse(T m, byte[] bytes) throws InvalidProtocolBufferException {
        try {
            CodedInputStream in = CodedInputStream.newInstance(bytes);
            for (int tag; (tag = in.readTag()) != 0; ) {
                // Tag 18 gives field 2 with wire type 2.
                int n = tag >>> 3;
                char k = n <= m.v.length ? m.kinds.charAt(n - 1) : '?';
                // A field past the kinds string, or one with the wrong wire type (0 for i and e, 2
                // otherwise), is skipped, not rejected.
                if (k == '?' || (tag & 7) != (k == 'i' || k == 'e' ? 0 : 2)) {
                    in.skipField(tag);
                    continue;
                }
                // A field seen twice keeps its last value. Nested bytes are parsed into a new
                // instance from make(n).
                m.v[n - 1] = k == 'i' ? (Object) in.readUInt32() : k == 's' ? in.readStringRequireUtf8()
                        : k == 'e' ? PrefixType.values()[in.readEnum()] : k == 'b' ? in.readBytes()
                        : parse(m.make(n), in.readByteArray());
            }
            return m;
        } catch (IOException | RuntimeException e) {
            // Malformed input, including an out-of-range enum number, is rethrown as
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e);
        }
    }
}
