/*
 * An empty value type passed to onPlaybackStateChanged.
 */
package unnamed;

public final class PlaybackState {
}
