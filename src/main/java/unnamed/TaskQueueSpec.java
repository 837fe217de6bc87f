/*
 * Mutable holder whose executor field is null until something assigns it.
 */
package unnamed;

import java.util.concurrent.Executor;

/** Options for a task queue, and once the messenger made it, the queue's executor. */
public final class TaskQueueSpec {
    public Executor executor;

    public TaskQueueSpec(byte kind) {
    }
}
