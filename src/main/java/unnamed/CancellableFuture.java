/*
 * A pending future whose cancel completes it with a CancellationException, whatever the interrupt
 * flag.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/** A pending future that can be cancelled. */
public final class CancellableFuture extends PendingFuture {
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(null, new CancellationException());
    }
}
