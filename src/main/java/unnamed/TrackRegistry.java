/*
 * Looks up track info by integer id and source configs by track id.
 */
package unnamed;

import java.util.Map;

/** The known tracks by id and the sources of each. */
public final class TrackRegistry {
    public final SourceTable sources;
    private final Map<Integer, TrackInfo> tracks;

    public TrackRegistry(Map<Integer, TrackInfo> tracks, SourceTable sources) {
        this.tracks = tracks;
        this.sources = sources;
    }

    public TrackInfo getTrack(int trackId) {
        // Returns whatever the map gives for that id, null under the usual Map contract when none
        // is stored.
        return tracks.get(trackId);
    }

    public SourceConfig getSourceConfig(int trackId) {
        // Wraps the id in a TrackKey because the source table is keyed by TrackKey.
        return sources.get(new TrackKey(trackId));
    }
}
