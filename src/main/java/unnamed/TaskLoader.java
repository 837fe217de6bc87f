/*
 * Every call starts a new daemon thread named with the loadable's track id.
 */
package unnamed;

/** Runs a loadable on its own thread. */
public final class TaskLoader {
    public void startLoading(LoadableTask loadable, PeriodListener callback, int retryCount) {
        Thread thread = new Thread(loadable, "TaskLoader:" + loadable.trackId);
        // As a daemon thread, it does not keep the JVM alive once other threads end.
        thread.setDaemon(true);
        thread.start();
    }
}
