/*
 * Clones the array both when built and when read, so neither the caller's array nor a returned
 * copy can change the stored bytes.
 */
package binary;

/** An immutable sequence of bytes. */
public final class ByteSequence {
    private final byte[] bytes;

    public ByteSequence(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
