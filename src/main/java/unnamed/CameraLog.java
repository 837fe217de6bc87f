/*
 * Package-private wrappers over android.util.Log, so camera code logs through one place with an
 * explicit tag.
 */
package unnamed;

import android.util.Log;

final class CameraLog {
    static boolean isDebugEnabled(String tag) {
        // Reports whether DEBUG output is enabled for the tag, so callers can skip building
        // messages that would not be logged.
        return Log.isLoggable(tag, Log.DEBUG);
    }

    static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    static void warnWithCause(String tag, String message, Throwable cause) {
        Log.w(tag, message, cause);
    }

    static void error(String tag, String message, Throwable cause) {
        Log.e(tag, message, cause);
    }
}
