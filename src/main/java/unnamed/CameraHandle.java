/*
 * Camera handle that exposes the camera info it was constructed with.
 */
package unnamed;

public class CameraHandle {
    private final CameraInfoHandle cameraInfo;

    public CameraHandle(CameraInfoHandle cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public CameraInfoHandle getCameraInfo() {
        return cameraInfo;
    }
}
