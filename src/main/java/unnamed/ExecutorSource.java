/*
 * Returns an executor that runs each task at once on the calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorSource {
    public static Executor directExecutor() {
        return Runnable::run;
    }
}
