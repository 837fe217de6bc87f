/*
 * Keeps a session's entries and active track start times in public collections that callers fill;
 * snapshot reads both into a SessionStats.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A running session: the entries not yet in a finished window, and each active track's start time. */
public final class StatsSession {
    public final List<StatEntry> entries = new ArrayList<>();
    /**
     * LinkedHashMap keeps the tracks in the order they were first put.
     */
    public final Map<TrackKey, Long> active = new LinkedHashMap<>();
    private final boolean discarded;

    public StatsSession(boolean discarded) {
        this.discarded = discarded;
    }

    public Map<TrackKey, Long> activeTracks() {
        // Returns the live map, so changes made through it show up in active and in later
        // snapshots.
        return active;
    }

    public boolean isDiscarded() {
        return discarded;
    }

    /** The active track count and the sum of the entries held. */
    public SessionStats snapshot() {
        long total = 0;
        for (StatEntry entry : entries) {
            // Values are summed as long: entries 3 and 4 with two active tracks give
            // SessionStats(2, 7).
            total += entry.value;
        }
        return new SessionStats(active.size(), total);
    }
}
