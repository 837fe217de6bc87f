/*
 * Output surfaces handed to the processor collect in a copy-on-write list, so an iteration works
 * on a snapshot while others add to it. executeSafely sends work to the executor and reads
 * released at run time rather than at submission. A task queued before release therefore gets
 * onFailure if the release comes first.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

/** A surface processor working on its executor; it draws into the output surfaces handed to it. */
public final class SurfaceProcessorHandle {
    public final AtomicBoolean released = new AtomicBoolean();
    public final CopyOnWriteArrayList<SurfaceOutputHandle> outputs = new CopyOnWriteArrayList<>();
    private final Executor executor;

    public SurfaceProcessorHandle(Executor executor) {
        this.executor = executor;
    }

    public void onOutputSurface(SurfaceOutputHandle output) {
        outputs.add(output);
    }

    /** Runs task on the executor; onFailure runs instead once released or when the executor refuses it. */
    public void executeSafely(Runnable task, Runnable onFailure) {
        try {
            executor.execute(() -> {
                // onFailure runs on the executor thread here, but on the caller's thread when the
                // executor rejects the task.
                if (released.get()) {
                    onFailure.run();
                } else {
                    task.run();
                }
            });
        } catch (RejectedExecutionException e) {
            onFailure.run();
        }
    }
}
