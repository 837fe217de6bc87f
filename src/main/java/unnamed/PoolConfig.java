/*
 * An empty configuration type with no fields.
 */
package unnamed;

public final class PoolConfig {
}
