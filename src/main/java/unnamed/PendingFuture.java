/*
 * A one-shot result that callers can block on with get or watch with listeners. complete records a
 * value or an error once and releases both kinds of waiter. All state is guarded by the object's
 * monitor, and listeners run outside that monitor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/** A result that arrives later; listeners run on their executor once it is done. */
public class PendingFuture {
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean done;
    private Object value;
    private Throwable error;

    /**
     * Before completion the listener is queued, wrapped so that it will be handed to its executor
     * later. After completion it goes straight to the executor, outside the lock.
     */
    public final void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (!done) {
                listeners.add(() -> executor.execute(listener));
                return;
            }
        }
        executor.execute(listener);
    }

    /**
     * Waits in a loop so that spurious wakeups do not return early. A stored error comes back
     * wrapped in ExecutionException.
     */
    public final synchronized Object get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        if (error != null) {
            throw new ExecutionException(error);
        }
        return value;
    }

    /**
     * Only the first call succeeds and returns true. Later calls return false and change nothing.
     * Listeners are copied and cleared under the lock and run after it is released, so a listener
     * that calls get does not block.
     */
    final boolean complete(Object value, Throwable error) {
        List<Runnable> ready;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            this.value = value;
            this.error = error;
            notifyAll();
            ready = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : ready) {
            listener.run();
        }
        return true;
    }
}
