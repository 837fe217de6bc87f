/*
 * Bundles a camera system's shared pieces: the caller's executor, a single-thread background
 * worker, a camera registry, and a rotation monitor built from the context on first access.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CameraSystem {
    public final Executor executor;
    public final ExecutorService backgroundWorker = Executors.newSingleThreadExecutor();
    public final Lazy rotationMonitor;
    public final CameraRegistry cameraRegistry = new CameraRegistry();

    public CameraSystem(Context context, Executor executor) {
        this.executor = executor;
        // Lazy, so no RotationMonitor is created until the value is first read.
        this.rotationMonitor = LazyKt.lazy(() -> new RotationMonitor(context));
    }
}
