/*
 * Immutable pair of an extended and a default config, built by ConfigMerger and read by
 * ConfigLookup.
 */
package unnamed;

public final class ConfigPair {
    final ReadableConfig extendedConfig;
    final ReadableConfig defaultConfig;

    ConfigPair(ReadableConfig extendedConfig, ReadableConfig defaultConfig) {
        this.extendedConfig = extendedConfig;
        this.defaultConfig = defaultConfig;
    }
}
