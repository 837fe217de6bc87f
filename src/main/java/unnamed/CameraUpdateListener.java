/*
 * Single-method callback that receives the whole new list on every update.
 */
package unnamed;

import java.util.List;

/** Told the new list of internal camera ids. */
public interface CameraUpdateListener {
    void onCamerasUpdated(List cameraIds);
}
