package unnamed;

import android.app.Activity;

import java.util.Objects;

public final class ActivityLifecycleRegistrar {
    /**
     * Registers lifecycle callbacks on the given activity.
     *
     * @param activity Activity that receives the callbacks.
     */
    public static void register(Activity activity) {
        // A null activity fails here. Each call registers a new callback object.
        Objects.requireNonNull(activity);
        activity.registerActivityLifecycleCallbacks(new LifecycleTracker.ActivityCallbacks());
    }
}
