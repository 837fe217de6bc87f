/*
 * Big-endian byte reader with a cursor and a limit over a reusable buffer. reset(limit) grows the
 * buffer only when it is too small, then rewinds to position zero.
 */
package unnamed;

/** Reads big-endian values from a byte array up to limit. */
public final class ByteReader {
    public byte[] data = new byte[0];
    public int position;
    public int limit;

    public void reset(int limit) {
        // The old array is kept when it is large enough, so its contents remain and only a larger
        // limit allocates.
        if (data.length < limit) {
            data = new byte[limit];
        }
        reset(data, limit);
    }

    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public void readBytes(byte[] target, int offset, int length) {
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        // Java evaluates the left operand first, so the first byte becomes the high byte: 0x12
        // then 0x34 gives 0x1234.
        return readUnsignedByte() << 8 | readUnsignedByte();
    }
}
