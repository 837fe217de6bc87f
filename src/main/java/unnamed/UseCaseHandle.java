/*
 * Holds a use case's config and, once attached, the StreamSpec it was given.
 */
package unnamed;

import android.util.Size;

public class UseCaseHandle {
    public final UseCaseConfigHandle currentConfig;
    public StreamSpec attachedStreamSpec;

    public UseCaseHandle(UseCaseConfigHandle currentConfig) {
        this.currentConfig = currentConfig;
    }

    Size getAttachedSurfaceResolution() {
        // Returns null until a StreamSpec is attached.
        return attachedStreamSpec == null ? null : attachedStreamSpec.resolution;
    }

    /** The default config (may be null), overridden by this use case's options, overridden by the extended config. */
    UseCaseConfigHandle mergeConfigs(CameraInfoHandle cameraInfo, ReadableConfig extendedConfig, ReadableConfig defaultConfig) {
        UseCaseConfigHandle merged = new UseCaseConfigHandle();
        if (defaultConfig != null) {
            // Each later putAll overwrites equal keys: a default inputFormat 35 under a current 34
            // yields 34 unless the extended config also sets it.
            merged.options.putAll(defaultConfig.options);
        }
        merged.options.putAll(currentConfig.options);
        merged.options.putAll(extendedConfig.options);
        return merged;
    }
}
