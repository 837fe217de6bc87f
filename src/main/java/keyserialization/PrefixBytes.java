/*
 * Builds the bytes written before output: nothing, or one marker byte followed by a four-byte key
 * id.
 */
package keyserialization;

import binary.ByteSequence;
import java.nio.ByteBuffer;

/** Output prefixes: none, or a marker byte and the big-endian key id. */
public final class PrefixBytes {
    public static final ByteSequence EMPTY = new ByteSequence(new byte[0]);

    public static ByteSequence tinkPrefix(int id) {
        return of(1, id);
    }

    public static ByteSequence legacyPrefix(int id) {
        return of(0, id);
    }

    private static ByteSequence of(int marker, int id) {
        // ByteBuffer writes big-endian by default, so marker 1 with id 0x01020304 gives the five
        // bytes 01 01 02 03 04.
        return new ByteSequence(ByteBuffer.allocate(5).put((byte) marker).putInt(id).array());
    }

    private PrefixBytes() {}
}
