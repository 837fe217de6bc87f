/*
 * Turns raw orientation degrees into a display rotation of 0, 90, 180 or 270, and notifies
 * observers only when that rotation changes. Observers and lastRotation are guarded by lock.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

/** Follows the device orientation and tells observers the display rotation when it changes. */
public final class RotationMonitor {
    public final Object lock = new Object();
    public final List<IntConsumer> observers = new ArrayList<>();
    public final OrientationEventListener listener;
    /**
     * -1 matches no real rotation, so the first known reading always notifies.
     */
    public int lastRotation = -1;

    public RotationMonitor(Context context) {
        listener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int degrees) {
                // Readings where the device orientation is unknown are ignored, and the last
                // rotation is kept.
                if (degrees == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Rounds to the nearest quarter turn; for example, 44 gives 0, 46 gives 90 and 350
                // gives 395/90 = 4, then 4 % 4 = 0.
                int rotation = (degrees + 45) / 90 % 4 * 90;
                synchronized (lock) {
                    if (rotation != lastRotation) {
                        lastRotation = rotation;
                        // Observers run while lock is held, so any change to observers must also
                        // take lock.
                        for (IntConsumer observer : observers) {
                            observer.accept(rotation);
                        }
                    }
                }
            }
        };
    }
}
