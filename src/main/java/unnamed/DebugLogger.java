/*
 * Sends messages to Android's debug log under one fixed tag.
 */
package unnamed;

import android.util.Log;

public final class DebugLogger {
    private final String tag;

    public DebugLogger(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        Log.d(tag, message);
    }
}
