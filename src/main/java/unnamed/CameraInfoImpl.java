/*
 * Camera info that adds the sensor rotation to the base class's id, sensor rectangle and output
 * sizes.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Size;

import java.util.List;
import java.util.Map;

public class CameraInfoImpl extends CameraInfoHandle {
    /**
     * Stored as given, with no check that it is a multiple of 90.
     */
    private final int sensorRotation;

    public CameraInfoImpl(String cameraId, Rect sensorRect, Map<Integer, List<Size>> outputSizes, int sensorRotation) {
        super(cameraId, sensorRect, outputSizes);
        this.sensorRotation = sensorRotation;
    }

    public int getSensorRotation() {
        return sensorRotation;
    }
}
