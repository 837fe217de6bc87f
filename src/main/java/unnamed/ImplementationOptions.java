/*
 * A ReadableConfig subtype that adds no members of its own.
 */
package unnamed;

public final class ImplementationOptions extends ReadableConfig {
}
