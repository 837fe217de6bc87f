/*
 * An empty type with no fields or behavior.
 */
package unnamed;

public final class PlaybackEventTime {
}
