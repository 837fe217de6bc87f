/*
 * Lookup of configs by capture type; an absent type gives null.
 */
package unnamed;

import java.util.HashMap;

public class ConfigProvider {
    public final HashMap<Integer, ReadableConfig> configs = new HashMap<>();

    final ReadableConfig getConfig(int captureType) {
        return configs.get(captureType);
    }
}
