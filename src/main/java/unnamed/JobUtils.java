/*
 * Picks an executor from a coroutine context and runs a block on it, reporting the outcome through
 * a JobHandle.
 */
package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

public final class JobUtils {
    /** A context without a dispatcher of its own runs on the default one. */
    public static Executor scopeOf(CoroutineContext context) {
        Object dispatcher = context.get(ContinuationInterceptor.Key);
        // A context without an interceptor gives null, which fails instanceof and so also selects
        // DEFAULT.
        return dispatcher instanceof Executor ? (Executor) dispatcher : DispatcherProvider.DEFAULT;
    }

    /** Runs block on the scope; context, start and mask take their defaults. */
    public static JobHandle launch(Executor scope, CoroutineContext context, Object start, Runnable block, int mask) {
        JobHandle job = new JobHandle();
        scope.execute(() -> {
            Throwable cause = null;
            try {
                block.run();
            } catch (Throwable e) {
                cause = e;
            }
            // Any Throwable, errors included, becomes the cause; a normal return completes with
            // null.
            job.complete(cause);
        });
        return job;
    }
}
