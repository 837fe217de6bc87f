/*
 * Immutable description of one stream: its resolution, dynamic range, frame rate range and
 * implementation options.
 */
package unnamed;

import android.util.Range;
import android.util.Size;

public final class StreamSpec {
    /**
     * SurfaceCombinationTable compares against this with equals, so any range whose bounds are 0
     * and 0 counts as unspecified.
     */
    public static final Range<Integer> FRAME_RATE_RANGE_UNSPECIFIED = new Range<>(0, 0);

    public final Size resolution;
    final DynamicRangeSpec dynamicRange;
    public final Range<Integer> frameRate;
    final ImplementationOptions implementationOptions;

    public StreamSpec(Size resolution, DynamicRangeSpec dynamicRange, Range<Integer> frameRate, ImplementationOptions implementationOptions) {
        this.resolution = resolution;
        this.dynamicRange = dynamicRange;
        this.frameRate = frameRate;
        this.implementationOptions = implementationOptions;
    }
}
