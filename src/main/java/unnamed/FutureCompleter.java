/*
 * Completes its PendingFuture either with a value and no error or with an error and a null value,
 * returning whatever complete reports.
 */
package unnamed;

public final class FutureCompleter {
    private final PendingFuture future;

    FutureCompleter(PendingFuture future) {
        this.future = future;
    }

    public boolean set(Object value) {
        return future.complete(value, null);
    }

    public boolean setException(Throwable error) {
        return future.complete(null, error);
    }
}
