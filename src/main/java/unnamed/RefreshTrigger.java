/*
 * Rereads the camera ids from the system CameraManager, turns each into an identifier, and passes
 * the whole list to the observer in one call.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import java.util.ArrayList;
import java.util.List;

/** Refreshes camera presence: reads the camera ids again and hands them to the observer. */
public final class RefreshTrigger {
    private final CameraManager manager;
    private final PresenceObserver observer;

    public RefreshTrigger(CameraManager manager, PresenceObserver observer) {
        this.manager = manager;
        this.observer = observer;
    }

    public void trigger() {
        // The list is built fully before delivery, so the observer never sees a partial list.
        List ids = new ArrayList();
        try {
            for (String id : manager.getCameraIdList()) {
                ids.add(ScopeUtils.createIdentifier(id, null, null));
            }
        } catch (CameraAccessException e) {
            CameraLog.warnWithCause("CameraPresencePrvdr", "Camera ids could not be read.", e);
            return;
        }
        observer.onNewData(ids);
    }
}
