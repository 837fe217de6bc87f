/*
 * One factory that builds a Handler for a callback, so callers can post without checking whether
 * their thread runs a looper.
 */
package util;

import android.os.Handler;
import android.os.Looper;

public final class HandlerUtil {
	/// A handler on the calling thread's looper, or on the main looper when the thread has none.
	public static Handler createHandler(Handler.Callback callback) {
		Looper looper = Looper.myLooper();
		return new Handler(looper != null ? looper : Looper.getMainLooper(), callback);
	}
}
