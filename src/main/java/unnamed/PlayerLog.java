package unnamed;

import android.util.Log;

final class PlayerLog {
    static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
