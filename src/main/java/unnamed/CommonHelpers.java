/*
 * Small helpers for failure handling: closing a resource while another error is in flight, and
 * turning a callback-style resolver into a pending future.
 */
package unnamed;

import java.io.Closeable;

public final class CommonHelpers {
    /** Closes after a failure: an error from close is added to cause as suppressed. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (Throwable closeError) {
            // Attached rather than thrown, so the close error never replaces the original cause.
            cause.addSuppressed(closeError);
        }
    }

    /** A future that the resolver completes through the completer it is handed. */
    public static PendingFuture getFuture(FutureResolver resolver) {
        PendingFuture future = new PendingFuture();
        FutureCompleter completer = new FutureCompleter(future);
        try {
            resolver.stopAsync(completer);
        } catch (Exception e) {
            // An Exception thrown by the resolver fails the future instead of escaping getFuture.
            completer.setException(e);
        }
        return future;
    }
}
