/*
 * Scans SEI payloads for A/53 caption data and gives each timestamp sink its own copy of every
 * caption block. readSeiValue decodes message types and sizes, and read pulls big-endian fields.
 */
package unnamed;

import java.util.Arrays;

public final class ResultFactory {
    /**
     * Walks the SEI messages in data. An ATSC A/53 caption message (registered user data, country
     * 0xB5, provider 0x31, "GA94", type 3) with process_cc_data_flag set hands its cc triplets to
     * every output at timeUs. A message longer than the data left ends the walk.
     */
    public static void consume(long timeUs, ByteReader data, TimestampSink[] outputs) {
        // Needs at least two bytes for a type and a size, so a single trailing byte ends the walk.
        while (data.bytesLeft() > 1) {
            int type = readSeiValue(data);
            int size = readSeiValue(data);
            // next is where the following message starts. The checks below may stop partway
            // through this message, so the position is always reset to next afterwards.
            int next = data.position + size;
            if (next > data.limit) {
                return;
            }
            // size >= 10 covers the 8 header bytes plus the 2 flag bytes. The chain stops at the
            // first mismatch.
            if (type == 4 && size >= 10 && read(data, 1) == 0xB5 && read(data, 2) == 0x31
                    && read(data, 4) == 0x47413934 && read(data, 1) == 3) {
                // The high byte of the two holds the flags. Bit 0x40 is process_cc_data_flag, and
                // the low five bits count 3-byte triplets; for example, 0x45 gives 5 triplets,
                // which is 15 bytes.
                int flags = read(data, 2) >> 8;
                int end = data.position + (flags & 0x1F) * 3;
                // A triplet block that would run past this message is skipped entirely.
                if ((flags & 0x40) != 0 && end <= next) {
                    for (TimestampSink output : outputs) {
                        ByteReader captions = new ByteReader();
                        // Each output gets a separate copy, so readers never share a position.
                        captions.reset(Arrays.copyOfRange(data.data, data.position, end), end - data.position);
                        output.addTimestamp(timeUs, captions);
                    }
                }
            }
            data.position = next;
        }
    }

    /**
     * Adds bytes until one is not 0xFF; for example, FF FF 01 gives 511 and 05 gives 5.
     */
    private static int readSeiValue(ByteReader data) {
        int value = 0;
        int b;
        do {
            // Reads past the end count as 0, which also stops the loop, so a truncated value does
            // not throw here.
            b = data.bytesLeft() > 0 ? data.readUnsignedByte() : 0;
            value += b;
        } while (b == 0xFF);
        return value;
    }

    /**
     * Combines count bytes big-endian; for example, 12 34 with count 2 gives 0x1234.
     */
    private static int read(ByteReader data, int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            value = value << 8 | data.readUnsignedByte();
        }
        return value;
    }
}
