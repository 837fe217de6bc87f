/*
 * Holds public mutable counters, the last error and the last load type, with no synchronization.
 */
package unnamed;

/** Running playback statistics, fed by listener events. */
public final class PlaybackStatsTracker implements StatsListener {
    public ErrorInfo lastError;
    public long droppedCount;
    public long renderedCount;
    public int lastLoadType;
}
