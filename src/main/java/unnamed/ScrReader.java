/*
 * Reads a system clock reference base from a pack header in place, without moving the reader.
 */
package unnamed;

final class ScrReader {
    /** The 33-bit SCR base of the pack header at the reader's position, or unset if it is short or its marker bits are wrong; the position is kept. */
    static long readScrValue(ByteReader reader) {
        // Nine bytes are needed for the fields and the marker checks. Short or malformed input
        // returns the unset value rather than throwing.
        if (reader.bytesLeft() < 9) {
            return -9223372036854775807L;
        }
        byte[] b = reader.data;
        int p = reader.position;
        if ((b[p] & 0xC4) != 0x44 || (b[p + 2] & 4) != 4 || (b[p + 4] & 4) != 4 || (b[p + 5] & 1) != 1 || (b[p + 8] & 3) != 3) {
            return -9223372036854775807L;
        }
        // Skips the marker bits and joins 3 + 2 + 8 + 5 + 2 + 8 + 5 = 33 bits, highest first.
        return (b[p] & 0x38L) >> 3 << 30 | (b[p] & 3L) << 28 | (b[p + 1] & 0xFFL) << 20 | (b[p + 2] & 0xF8L) >> 3 << 15
                | (b[p + 2] & 3L) << 13 | (b[p + 3] & 0xFFL) << 5 | (b[p + 4] & 0xF8L) >> 3;
    }
}
