/*
 * Copies a track-to-config map, keeping the source map's iteration order, and records its size.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** The SourceConfig of each track, in insertion order. */
public final class SourceTable {
    public final int count;
    private final LinkedHashMap<TrackKey, SourceConfig> configs;

    public SourceTable(Map<TrackKey, SourceConfig> configs) {
        // Copied, so later changes to the caller's map do not show here. count is taken from the
        // copy.
        this.configs = new LinkedHashMap<>(configs);
        this.count = this.configs.size();
    }

    /**
     * The live view of the copy, not a snapshot.
     */
    public Set<Map.Entry<TrackKey, SourceConfig>> entrySet() {
        return configs.entrySet();
    }

    public SourceConfig get(TrackKey key) {
        return configs.get(key);
    }
}
