/*
 * Holds the string key that names the use-case config factory option.
 */
package unnamed;

final class CameraConfigKeys {
    static final String CONFIG_FACTORY = "useCaseConfigFactory";
}
