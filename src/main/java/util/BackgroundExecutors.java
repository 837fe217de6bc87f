/*
 * One process-wide single-thread executor, created with the class, so submitted tasks run one at a
 * time in submission order.
 */
package util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/// The shared executor for work that must not run on a callback thread.
public final class BackgroundExecutors {
	private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

	public static Executor get() {
		return EXECUTOR;
	}
}
