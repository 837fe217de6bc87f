/*
 * Executor that hands every task to the JVM-wide ForkJoinPool common pool, which other code
 * shares.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

/** Runs work on the shared background pool. */
public final class BackgroundDispatcher implements Executor {
    @Override
    public void execute(Runnable task) {
        ForkJoinPool.commonPool().execute(task);
    }
}
