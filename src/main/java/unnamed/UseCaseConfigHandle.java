/*
 * Typed getters over the stored options, each with a fallback when a key is missing.
 */
package unnamed;

import android.util.Size;

/** Formats are ImageFormat values (34 PRIVATE by default). */
public final class UseCaseConfigHandle extends ReadableConfig {
    /**
     * Option keys for retrieveOption and for the maps that mergeConfigs combines.
     */
    public static final String INPUT_FORMAT = "inputFormat", CAPTURE_TYPE = "captureType", STREAM_USE_CASE = "streamUseCase",
            SESSION_TYPE = "sessionType", TARGET_FRAME_RATE = "targetFrameRate", STRICT_FRAME_RATE = "isStrictFrameRateRequired",
            SURFACE_PRIORITY = "surfaceOccupancyPriority", DYNAMIC_RANGE = "dynamicRange", STABILIZATION_MODE = "stabilizationMode",
            OUTPUT_PARAMETER = "outputParameter";

    int getInputFormat() {
        // The cast throws ClassCastException if the option holds a non-Integer value; with no
        // value set, this returns 34.
        return (Integer) retrieveOption(INPUT_FORMAT, 34);
    }

    int getCaptureType() {
        return (Integer) retrieveOption(CAPTURE_TYPE, 0);
    }

    /**
     * Returns DEFAULT when no stream use case is set.
     */
    StreamUseCaseType getStreamUseCase() {
        return (StreamUseCaseType) retrieveOption(STREAM_USE_CASE, StreamUseCaseType.DEFAULT);
    }

    /** The output parameter set for an output of the given size (0 if none). */
    int resolveOutputParameter(Size size) {
        return (Integer) retrieveOption(OUTPUT_PARAMETER, 0);
    }
}
