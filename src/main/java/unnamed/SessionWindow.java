/*
 * Fixed at construction by filtering a session's entries into a half-open time window and summing
 * their values in one pass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

/**
 * A session's entries timed in [startTime, endTime), their totals over the given tracks, and the
 * window timestamp (its end).
 */
public final class SessionWindow {
    public final StatsSession session;
    public final EntryList entries;
    public final SessionStats totals;
    public final long timestamp;

    public SessionWindow(StatsSession session, long startTime, long endTime, Set tracks) {
        ArrayList<StatEntry> inWindow = new ArrayList<>();
        long total = 0;
        for (StatEntry entry : session.entries) {
            // Half-open; for example, [0, 1000) holds an entry at 999 but not one at 1000, which
            // belongs to the next window.
            if (entry.time >= startTime && entry.time < endTime) {
                inWindow.add(entry);
                total += entry.value;
            }
        }
        this.session = session;
        this.entries = new EntryList(inWindow);
        // The track count comes from the tracks set, not from the entries found.
        this.totals = new SessionStats(tracks.size(), total);
        this.timestamp = endTime;
    }
}
