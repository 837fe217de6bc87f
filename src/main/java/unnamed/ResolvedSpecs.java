/*
 * Holds the outcome of stream spec resolution: specs per use-case config and per attached surface,
 * each kept in insertion order, plus the maximum supported frame rate.
 */
package unnamed;

import java.util.LinkedHashMap;

final class ResolvedSpecs {
    final LinkedHashMap<UseCaseConfigHandle, StreamSpec> useCaseSpecs;
    final LinkedHashMap<AttachedSurfaceInfo, StreamSpec> attachedSpecs;
    final int maxSupportedFrameRate;

    ResolvedSpecs(LinkedHashMap<UseCaseConfigHandle, StreamSpec> useCaseSpecs, LinkedHashMap<AttachedSurfaceInfo, StreamSpec> attachedSpecs, int maxFps) {
        this.useCaseSpecs = useCaseSpecs;
        this.attachedSpecs = attachedSpecs;
        this.maxSupportedFrameRate = maxFps;
    }
}
