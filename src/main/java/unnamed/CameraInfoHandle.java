/*
 * Camera info holding the camera id, the sensor rectangle and the output sizes for each image
 * format.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Size;

import java.util.List;
import java.util.Map;

public class CameraInfoHandle {
    private final String cameraId;
    private final Rect sensorRect;
    /**
     * Keyed by image format with boxed Integer keys, so a lookup by int is autoboxed.
     */
    private final Map<Integer, List<Size>> outputSizes;

    public CameraInfoHandle(String cameraId, Rect sensorRect, Map<Integer, List<Size>> outputSizes) {
        this.cameraId = cameraId;
        this.sensorRect = sensorRect;
        this.outputSizes = outputSizes;
    }

    public String getCameraId() {
        return cameraId;
    }

    public Rect getSensorRect() {
        return sensorRect;
    }

    public List<Size> getSupportedResolutions(int format) {
        // A format with no entry gives an empty immutable list rather than null.
        return outputSizes.getOrDefault(format, List.of());
    }
}
