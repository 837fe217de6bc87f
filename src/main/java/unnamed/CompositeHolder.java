/*
 * Generic pair of two objects; getSupportedOutputSizes reads it as camera info plus an optional
 * sensor bound.
 */
package unnamed;

import android.util.Size;

import java.util.ArrayList;
import java.util.List;

public final class CompositeHolder {
    public final Object primary;
    public final Object secondary;

    public CompositeHolder(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /** Camera info in primary, sensor size (or null) in secondary: the sizes of the config's format that fit, largest first. */
    public List<Size> getSupportedOutputSizes(UseCaseConfigHandle config) {
        Size sensor = (Size) secondary;
        ArrayList<Size> sizes = new ArrayList<>();
        for (Size size : ((CameraInfoHandle) primary).getSupportedResolutions(config.getInputFormat())) {
            // Both sides must fit; a null sensor keeps every size. With sensor 4000x3000,
            // 4032x3024 is dropped and 1920x1080 kept.
            if (sensor == null || size.getWidth() <= sensor.getWidth() && size.getHeight() <= sensor.getHeight()) {
                sizes.add(size);
            }
        }
        // Orders by pixel count, largest first, using long products so large sizes cannot overflow
        // int; equal areas keep the camera's order.
        sizes.sort((a, b) -> Long.compare((long) b.getWidth() * b.getHeight(), (long) a.getWidth() * a.getHeight()));
        return sizes;
    }
}
