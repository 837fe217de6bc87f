/*
 * Returns one fixed quirk from an immutable map through all().
 */
package unnamed;

import androidx.camera.camera2.compat.quirk.CloseCameraDeviceOnCameraGraphCloseQuirk;

import java.util.Map;

/** Stand-in for the device's camera quirks: a fixed list of the quirks in force, by class. */
final class CameraQuirks {
    private static final Map<Class<?>, Object> QUIRKS = Map.of(
            CloseCameraDeviceOnCameraGraphCloseQuirk.class, new CloseCameraDeviceOnCameraGraphCloseQuirk());

    private CameraQuirks() {
    }

    static Map<Class<?>, Object> all() {
        return QUIRKS;
    }
}
