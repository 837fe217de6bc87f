// Stand-in for the camera library's quirk "close the camera device when its camera graph closes".
package androidx.camera.camera2.compat.quirk;

public class CloseCameraDeviceOnCameraGraphCloseQuirk {
}
