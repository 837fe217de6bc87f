/*
 * Maps a use case to its merged config from precomputed config pairs and the camera info.
 */
package unnamed;

import java.util.Map;
import java.util.function.Function;

public final class ConfigLookup implements Function<UseCaseHandle, UseCaseConfigHandle> {
    private final Map<UseCaseHandle, ConfigPair> configs;
    private final CameraInfoHandle cameraInfo;

    ConfigLookup(Map<UseCaseHandle, ConfigPair> configs, CameraInfoHandle cameraInfo, byte kind) {
        this.configs = configs;
        this.cameraInfo = cameraInfo;
    }

    @Override
    public UseCaseConfigHandle apply(UseCaseHandle useCase) {
        // A use case absent from the map gives a null pair, and the next line throws
        // NullPointerException.
        ConfigPair pair = configs.get(useCase);
        return useCase.mergeConfigs(cameraInfo, pair.extendedConfig, pair.defaultConfig);
    }
}
