/*
 * Reads four bytes as a big-endian int; for example, 01 02 03 04 gives 0x01020304.
 */
package unnamed;

final class PsUtil {
    static int peekIntAt(byte[] data, int position) {
        return (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16 | (data[position + 2] & 0xFF) << 8 | data[position + 3] & 0xFF;
    }
}
