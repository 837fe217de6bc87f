/*
 * Builds, per use case, the two configs later merged: an extended one from the factory plus an
 * optional frame rate, and the provider's default.
 */
package unnamed;

import android.util.Range;

import java.util.HashMap;
import java.util.List;

final class ConfigMerger {
    /** Per use case, by capture type: the factory's config (with the session frame rate, if given) and the provider's default. */
    static HashMap<UseCaseHandle, ConfigPair> getConfigs(List<UseCaseHandle> useCases, ConfigFactory factory, ConfigProvider provider,
            Range<Integer> fpsRange) {
        HashMap<UseCaseHandle, ConfigPair> configs = new HashMap<>();
        for (UseCaseHandle useCase : useCases) {
            int captureType = useCase.currentConfig.getCaptureType();
            // A fresh config per use case, so adding the frame rate never changes the factory's
            // own options.
            ReadableConfig extended = new ReadableConfig();
            // With no factory config for this capture type, the extended config holds at most the
            // frame rate.
            if (factory.getConfig(captureType) != null) {
                extended.options.putAll(factory.getConfig(captureType).options);
            }
            // A null or unspecified range adds nothing; any other range overwrites a target frame
            // rate copied from the factory.
            if (fpsRange != null && !StreamSpec.FRAME_RATE_RANGE_UNSPECIFIED.equals(fpsRange)) {
                extended.options.put(UseCaseConfigHandle.TARGET_FRAME_RATE, fpsRange);
            }
            // The default is null when the provider has none for this capture type.
            configs.put(useCase, new ConfigPair(extended, provider.getConfig(captureType)));
        }
        return configs;
    }
}
