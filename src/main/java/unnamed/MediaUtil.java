/*
 * Millisecond and microsecond conversions that pass the unset marker through, a shared empty byte
 * array and a handler factory.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

final class MediaUtil {
    static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    /** An unset time (-9223372036854775807) stays unset. */
    static long msToUs(long timeMs) {
        // Example: 1500 ms gives 1,500,000 µs.
        return timeMs == -9223372036854775807L ? timeMs : timeMs * 1000;
    }

    static long usToMs(long timeUs) {
        // Integer division truncates toward zero: 1999 gives 1 and -1999 gives -1.
        return timeUs == -9223372036854775807L ? timeUs : timeUs / 1000;
    }

    /** A handler on the current thread's looper. */
    static Handler createHandler(Handler.Callback callback) {
        return new Handler(Looper.myLooper(), callback);
    }
}
