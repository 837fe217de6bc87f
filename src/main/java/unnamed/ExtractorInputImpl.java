/*
 * Wraps a byte array as extractor input; peeks copy bytes without moving the read position.
 */
package unnamed;

import java.io.EOFException;

/** Extractor input over bytes in memory; peeks advance a peek position past the read position. */
public final class ExtractorInputImpl {
    private final byte[] bytes;
    public final long length;
    public long position;
    private int peekPosition;

    public ExtractorInputImpl(byte[] bytes) {
        this.bytes = bytes;
        this.length = bytes.length;
    }

    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws EOFException {
        // Peeks start at position plus the bytes already peeked; e.g. position 4 with 2 peeked, a
        // peek of 3 copies bytes 6 to 8.
        int from = (int) position + peekPosition;
        // Running past the end throws EOFException before anything is copied or advanced.
        if (from + length > bytes.length) {
            throw new EOFException();
        }
        System.arraycopy(bytes, from, target, offset, length);
        peekPosition += length;
        return true;
    }
}
