/*
 * Immutable package-private record of one attached surface's settings, all stored exactly as the
 * constructor receives them.
 */
package unnamed;

import android.util.Range;
import android.util.Size;

import java.util.List;

public final class AttachedSurfaceInfo {
    final SurfaceConfigSpec surfaceConfig;
    final int imageFormat, sessionType, outputParameter;
    final Size size;
    final DynamicRangeSpec dynamicRange;
    /**
     * Raw list, so the element type is not enforced.
     */
    final List captureTypes;
    final ImplementationOptions implementationOptions;
    final Range targetFrameRate;
    final boolean strictFrameRateRequired;

    /**
     * Argument order differs from field order: sessionType comes after implementationOptions, and
     * outputParameter comes last. Positional callers must follow this signature, not the field
     * list.
     */
    AttachedSurfaceInfo(SurfaceConfigSpec surfaceConfig, int imageFormat, Size size, DynamicRangeSpec dynamicRange, List captureTypes,
            ImplementationOptions implementationOptions, int sessionType, Range targetFrameRate, boolean strictFrameRateRequired, int outputParameter) {
        this.surfaceConfig = surfaceConfig;
        this.imageFormat = imageFormat;
        this.size = size;
        this.dynamicRange = dynamicRange;
        this.captureTypes = captureTypes;
        this.implementationOptions = implementationOptions;
        this.sessionType = sessionType;
        this.targetFrameRate = targetFrameRate;
        this.strictFrameRateRequired = strictFrameRateRequired;
        this.outputParameter = outputParameter;
    }
}
