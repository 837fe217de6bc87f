// Stand-in for the UI engine's native bridge (a host program): log lines go to the platform log under "flutter".
package io.flutter.embedding.engine;

import android.util.Log;

public class FlutterJNI {
    public static void logMessage(String message) {
        Log.i("flutter", message);
    }
}
