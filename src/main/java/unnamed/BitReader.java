/*
 * Reads bits most-significant first from a byte array, at a bit cursor that setPosition places on
 * a byte boundary.
 */
package unnamed;

/** Reads big-endian bit fields from a byte array. */
public final class BitReader {
    public final byte[] data;
    private int bitOffset;

    public BitReader(byte[] data, int limit) {
        this.data = data;
    }

    public void setPosition(int bytePosition) {
        bitOffset = bytePosition * 8;
    }

    public void skipBits(int count) {
        bitOffset += count;
    }

    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++, bitOffset++) {
            // Takes bit 7 - (offset mod 8) of byte offset / 8. For data {0xA0}, readBits(3) gives
            // binary 101, which is 5.
            value = value << 1 | (data[bitOffset >> 3] >> (7 - (bitOffset & 7)) & 1);
        }
        return value;
    }
}
