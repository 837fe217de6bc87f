/*
 * Records a job's completion and runs each handler with its cause, whether the handler was
 * registered before or after completion.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** A launched job; completion handlers get the failure cause, or null. */
public final class JobHandle {
    private final List<Function1> handlers = new ArrayList<>();
    private boolean done;
    private Throwable cause;

    public void invokeOnCompletion(Function1 handler) {
        synchronized (this) {
            if (!done) {
                handlers.add(handler);
                return;
            }
        }
        // Runs outside the lock; cause was written under the same lock before done was seen, so
        // the value read here is the final one.
        handler.invoke(cause);
    }

    void complete(Throwable cause) {
        List<Function1> ready;
        synchronized (this) {
            done = true;
            this.cause = cause;
            ready = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (Function1 handler : ready) {
            handler.invoke(cause);
        }
    }
}
