/*
 * An empty type with no state or behavior.
 */
package unnamed;

public final class SeekMapHandle {
}
