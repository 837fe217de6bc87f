/*
 * Immutable record of one value, keyed by track id, source id and time; StatsSession adds these
 * values together in its snapshot.
 */
package unnamed;

/** A value a session recorded for one source of one track at a time. */
public final class StatEntry {
    public final int trackId;
    public final int sourceId;
    public final long time;
    public final long value;

    public StatEntry(int trackId, int sourceId, long time, long value) {
        this.trackId = trackId;
        this.sourceId = sourceId;
        this.time = time;
        this.value = value;
    }
}
