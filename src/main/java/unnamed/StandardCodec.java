/*
 * Encodes replies and decodes method calls in a tagged little-endian binary format. A call is two
 * values in a row, the method name and then the arguments. A reply starts with 0 and the result,
 * or with 1 and a code, a message and details. write and read recurse through lists and maps, and
 * sizes go through writeSize and readSize.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The binary message format: a type byte, then the value little-endian (null 0, true 1, false 2,
 * int 3, long 4, double 6 aligned to 8, string 7, list 12, map 13; sizes in 1, 3 or 5 bytes).
 */
public final class StandardCodec implements MethodCodec {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final StandardCodec INSTANCE = new StandardCodec();

    @Override
    public Object[] decodeMethodCall(ByteBuffer message) {
        // Sets the buffer's byte order in place, so multi-byte reads are little-endian. The
        // caller's buffer keeps this order afterwards.
        message.order(ByteOrder.LITTLE_ENDIAN);
        // Array elements are evaluated left to right, so the name is read before the arguments.
        return new Object[] {read(message), read(message)};
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 0 marks success, followed by the single result value.
        out.write(0);
        write(out, result);
        return ByteBuffer.wrap(out.toByteArray());
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 1 marks an error, followed by three values in a fixed order.
        out.write(1);
        write(out, code);
        write(out, message);
        write(out, details);
        return ByteBuffer.wrap(out.toByteArray());
    }

    private static void write(ByteArrayOutputStream out, Object value) {
        if (value == null || value instanceof Boolean) {
            // Null and booleans are one type byte with no payload.
            out.write(value == null ? 0 : (Boolean) value ? 1 : 2);
        } else if (value instanceof Integer) {
            out.write(3);
            writeLe(out, (Integer) value, 4);
        } else if (value instanceof Long) {
            out.write(4);
            writeLe(out, (Long) value, 8);
        } else if (value instanceof Double) {
            out.write(6);
            // Pads with zeros until the stream length is a multiple of 8, counted from the
            // envelope's first byte. For example, a type byte at offset 3 gets 4 zeros, so the
            // double starts at 8.
            while (out.size() % 8 != 0) {
                out.write(0);
            }
            writeLe(out, Double.doubleToLongBits((Double) value), 8);
        } else if (value instanceof String) {
            // The size is the UTF-8 byte count, not the char count; for example, "é" takes 2
            // bytes.
            byte[] bytes = ((String) value).getBytes(StandardCharsets.UTF_8);
            out.write(7);
            writeSize(out, bytes.length);
            out.write(bytes, 0, bytes.length);
        } else if (value instanceof List) {
            out.write(12);
            writeSize(out, ((List) value).size());
            for (Object item : (List) value) {
                write(out, item);
            }
        } else if (value instanceof Map) {
            out.write(13);
            writeSize(out, ((Map) value).size());
            // Entries are written in the map's iteration order. Decoding builds a HashMap, so that
            // order is not kept.
            for (Map.Entry entry : ((Map<?, ?>) value).entrySet()) {
                write(out, entry.getKey());
                write(out, entry.getValue());
            }
        } else {
            // Any other type, such as Float or a byte array, is rejected.
            throw new IllegalArgumentException("Unsupported value: " + value);
        }
    }

    private static void writeSize(ByteArrayOutputStream out, int size) {
        // Sizes under 254 take one byte. Marker 254 adds 2 bytes for up to 65535, and 255 adds 4;
        // for example, 300 is FE 2C 01.
        if (size < 254) {
            out.write(size);
        } else if (size <= 0xFFFF) {
            out.write(254);
            writeLe(out, size, 2);
        } else {
            out.write(255);
            writeLe(out, size, 4);
        }
    }

    private static void writeLe(ByteArrayOutputStream out, long value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            // Low byte first. write keeps only the low 8 bits of each shifted value; for example,
            // 258 in 2 bytes is 02 01.
            out.write((int) (value >> 8 * i));
        }
    }

    private static int readSize(ByteBuffer in) {
        // Masked to unsigned so that markers 254 and 255 are recognised.
        int size = in.get() & 0xFF;
        return size < 254 ? size : size == 254 ? in.getShort() & 0xFFFF : in.getInt();
    }

    private static Object read(ByteBuffer in) {
        // Read as a signed byte, so unknown codes such as 5, 8 to 11 or values above 127 reach the
        // default.
        int type = in.get();
        switch (type) {
            case 0:
                return null;
            case 1:
            case 2:
                // 1 decodes to true and 2 to false.
                return type == 1;
            case 3:
                return in.getInt();
            case 4:
                return in.getLong();
            case 6:
                // Rounds the position up to a multiple of 8 to skip padding; for example, 5
                // becomes 8 and 8 stays 8.
                in.position((in.position() + 7) & ~7);
                return in.getDouble();
            case 7: {
                // A size larger than the bytes remaining makes get throw BufferUnderflowException.
                byte[] bytes = new byte[readSize(in)];
                in.get(bytes);
                return new String(bytes, StandardCharsets.UTF_8);
            }
            case 12: {
                int size = readSize(in);
                ArrayList list = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                    list.add(read(in));
                }
                return list;
            }
            case 13: {
                int size = readSize(in);
                HashMap map = new HashMap();
                for (int i = 0; i < size; i++) {
                    // The key is read before the value. Duplicate keys keep the value read last.
                    map.put(read(in), read(in));
                }
                return map;
            }
            default:
                throw new IllegalArgumentException("Message corrupted");
        }
    }
}
