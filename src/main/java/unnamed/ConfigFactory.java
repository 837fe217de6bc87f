/*
 * Config provider subclass with one shared instance that starts with no configs.
 */
package unnamed;

public final class ConfigFactory extends ConfigProvider {
    static final ConfigFactory EMPTY = new ConfigFactory();
}
