/*
 * Keeps, per activity, the name of its latest lifecycle event, written from ActivityCallbacks once
 * those are registered with the Application; an activity only appears after its first event
 * following registration.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Tracks the last lifecycle event of each activity that registered ActivityCallbacks.
 */
public final class LifecycleTracker {
    /**
     * Weak keys let destroyed activities be collected along with their entries; WeakHashMap is not
     * thread-safe, so readers must synchronize on this map too.
     */
    public static final Map<Activity, String> LAST_EVENTS = new WeakHashMap<>();

    static void track(Activity activity, String event) {
        synchronized (LAST_EVENTS) {
            LAST_EVENTS.put(activity, event);
        }
    }

    public static final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            track(activity, "created");
        }

        @Override
        public void onActivityStarted(Activity activity) {
            track(activity, "started");
        }

        @Override
        public void onActivityResumed(Activity activity) {
            track(activity, "resumed");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            track(activity, "paused");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            track(activity, "stopped");
        }

        /**
         * Not tracked, so the entry keeps whichever event came before.
         */
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            track(activity, "destroyed");
        }
    }
}
