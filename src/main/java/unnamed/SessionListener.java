/*
 * Every callback except onStats names the session it concerns, with the times or ids for that
 * event.
 */
package unnamed;

/** Hears a stats session: source readiness, finished windows, drops, samples and published stats. */
public interface SessionListener {
    void onSourceReady(StatsSession session, long currentTime, int trackId, int sourceId);

    void onSessionWindow(StatsSession session, long startTime, long endTime);

    void onDropped(StatsSession session, long timestamp, DropInfo drop);

    void onSample(StatsSession session, long timestamp, SampleStat sample);

    void onStats(SessionStats stats);
}
