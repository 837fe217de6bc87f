package unnamed;

import androidx.camera.camera2.compat.quirk.CloseCameraDeviceOnCameraGraphCloseQuirk;

import java.util.Map;

/** The camera quirks in force on this device, by class. */
final class CameraQuirks {
    private static final Map<Class<?>, Object> QUIRKS = Map.of(
            CloseCameraDeviceOnCameraGraphCloseQuirk.class, new CloseCameraDeviceOnCameraGraphCloseQuirk());

    private CameraQuirks() {
    }

    static Map<Class<?>, Object> all() {
        return QUIRKS;
    }
}
