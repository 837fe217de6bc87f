/*
 * Tracks which cameras are present. It keeps the current id list, the ids registered from it, the
 * listeners, and the retries of delayed refreshes. addCamera and removeCamera maintain the
 * insertion-ordered registered set. scheduleRefresh posts a PresenceRefreshTask on the scheduler
 * after one second and stores the resulting future in pendingRetry while holding lock.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Tracks which cameras are present: the current camera list, the cameras registered from it,
 * the modules told of each change, and the delayed refresh retries.
 */
public final class CameraPresenceTracker {
    /**
     * One second between refresh retries.
     */
    static final long RETRY_DELAY_MS = 1000;
    public final AtomicBoolean active = new AtomicBoolean();
    public final Object lock = new Object();
    /**
     * Copy-on-write, so listeners can be added while another thread iterates over them.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    /**
     * Keeps registration order, and adding an id twice leaves a single entry.
     */
    public final Set registeredIds = new LinkedHashSet();
    public final Executor executor;
    private final ScheduledExecutorService scheduler;
    public CameraFactoryAdapter cameraFactory;
    public CameraRepositoryHandle cameraRepository;
    public RefreshPolicy refreshPolicy;
    public RefreshTrigger refreshTrigger;
    public List cameraIds = EmptyListSingleton.INSTANCE;
    public ScheduledFuture pendingRetry;

    public CameraPresenceTracker(Executor executor, ScheduledExecutorService scheduler) {
        this.executor = executor;
        this.scheduler = scheduler;
    }

    void addCamera(String internalId) {
        registeredIds.add(internalId);
    }

    void removeCamera(String internalId) {
        registeredIds.remove(internalId);
    }

    void notifyChanged(Set added, Set removed) {
        // Only logs the change at debug level under a fixed tag.
        CameraLog.debug("CameraPresencePrvdr", "Cameras added: " + added + ", removed: " + removed);
    }

    /** Posts a refresh of the given ids after the retry delay, while attempts are left. */
    public void scheduleRefresh(int attempts, List keys) {
        // Zero or negative attempts schedule nothing and leave pendingRetry unchanged.
        if (attempts <= 0) {
            return;
        }
        // pendingRetry is written under lock, so readers that hold lock see the latest future.
        synchronized (lock) {
            // The task receives the tracker, the keys and the current attempt count, and runs once
            // after RETRY_DELAY_MS.
            pendingRetry = scheduler.schedule(new PresenceRefreshTask(this, keys, attempts, (byte) 0), RETRY_DELAY_MS, TimeUnit.MILLISECONDS);
        }
    }
}
