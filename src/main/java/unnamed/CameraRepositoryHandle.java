/*
 * Keeps the latest camera id list pushed through the update listener, starting from the shared
 * empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Holds the internal ids of the cameras the app can use. */
public final class CameraRepositoryHandle implements CameraUpdateListener {
    private List cameras = EmptyListSingleton.INSTANCE;

    public List getCameras() {
        return cameras;
    }

    @Override
    public void onCamerasUpdated(List cameraIds) {
        // Copies the list, so later changes to the caller's list do not show here.
        cameras = new ArrayList(cameraIds);
    }
}
