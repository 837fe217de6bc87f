/*
 * Camera configuration type that adds nothing to the readable config it extends.
 */
package unnamed;

public final class CameraConfig extends ReadableConfig {
}
