/*
 * Checks how TrackStatsCollector spreads session statistics: a registry gives each track its
 * sources, the collector keeps one StatsRecorder per track and source in trackMap, an aggregator
 * for session-wide records, and the output sink. Tests push sessions through onSessionWindow,
 * onSample, onStats, onSourceReady and onDropped, then look at each recorder's pending and flushed
 * records and at what the sink published. The last test fixes the close order: sink first, then
 * aggregator, then recorders.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;
import org.junit.Test;

public class TrackStatsCollectorTest {
    /**
     * Not discarded and shared within a test; tests mark tracks active by putting them in active.
     */
    private final StatsSession session = new StatsSession(false);
    private final StatsSink sink = new StatsSink();

    private TrackStatsCollector collector(StatsSink sink) {
        // Track 1 has sources 10 and 11 and track 2 has source 20, so exactly three recorders
        // exist.
        TrackRegistry registry = new TrackRegistry(Map.of(1, new TrackInfo(null, null, null), 2, new TrackInfo(null, null, null)),
                new SourceTable(Map.of(new TrackKey(1), new SourceConfig(10, 11), new TrackKey(2), new SourceConfig(20))));
        return new TrackStatsCollector(registry, sink);
    }

    private static StatsRecorder recorder(TrackStatsCollector c, int track, int source) {
        return (StatsRecorder) ((Map) c.trackMap.get(new TrackKey(track))).get(new SourceKey(source));
    }

    @Test
    public void t1_sessionReachesSinkAndRecorders() {
        TrackStatsCollector c = collector(sink);
        session.active.put(new TrackKey(1), 0L);
        StatEntry a = new StatEntry(1, 10, 5, 3);
        StatEntry later = new StatEntry(1, 11, 50, 1);
        session.entries.addAll(List.of(a, new StatEntry(2, 20, 7, 5), later));
        c.onSessionWindow(session, 0, 10);

        // The aggregate record takes the window start 0 as its timestamp and covers both tracks,
        // while entry a sits in recorder (1, 10) stamped with the window end 10.
        StatsRecorder.Record total = c.aggregator.pending.get(0);
        assertEquals(0, total.timestamp);
        assertEquals(8, ((SessionStats) total.stat).total);
        assertEquals(2, ((SessionStats) total.stat).tracks);
        assertSame(a, recorder(c, 1, 10).pending.get(0).stat);
        assertEquals(10, recorder(c, 1, 10).pending.get(0).timestamp);
        assertEquals(1, recorder(c, 2, 20).flushed.size()); // track 2 is not active
        assertEquals(9, sink.published.get(0).total);
        // The entry named later lies outside the window and stays in the session.
        assertEquals(List.of(later), session.entries);

        SampleStat sample = new SampleStat(4);
        c.onSample(session, 12, sample);
        assertSame(sample, c.aggregator.pending.get(1).stat);
        SessionStats stats = new SessionStats(1, 2);
        c.onStats(stats);
        assertSame(stats, sink.published.get(1));
        // Source 11 becoming ready on track 1 flushes what recorder (1, 10) held; an unknown
        // source, 99, throws.
        c.onSourceReady(session, 20, 1, 11);
        assertEquals(1, recorder(c, 1, 10).flushed.size());
        assertThrows(IllegalStateException.class, () -> c.onSourceReady(session, 20, 1, 99));
    }

    @Test
    public void sessionWindow_discardedFinishesUnpublished_missingRecorderStops() {
        TrackStatsCollector c = collector(sink);
        StatsSession discarded = new StatsSession(true);
        discarded.entries.add(new StatEntry(1, 10, 1, 1));
        c.onSessionWindow(discarded, 0, 10);
        // A discarded session is emptied and its recorder is finished without anything reaching
        // the sink.
        assertTrue(discarded.entries.isEmpty());
        assertEquals(1, recorder(c, 1, 10).flushed.size());

        session.entries.add(new StatEntry(1, 10, 1, 1));
        session.entries.add(new StatEntry(1, 99, 2, 1));
        // Source 99 has no recorder, so the whole window fails: both entries stay in the session,
        // the valid one too, and nothing is published.
        assertThrows(IllegalStateException.class, () -> c.onSessionWindow(session, 0, 10));
        assertEquals(2, session.entries.size());
        assertTrue(sink.published.isEmpty());
    }

    @Test
    public void onDropped_partialOnlyMarks_fullFlushesActiveTracks() {
        TrackStatsCollector c = collector(sink);
        session.active.put(new TrackKey(1), 0L);
        recorder(c, 1, 10).append(3, "x");
        recorder(c, 2, 20).append(3, "y");
        c.onDropped(session, 5, new DropInfo(true));
        // A partial drop only adds a marker of kind 10 to the aggregator and leaves the recorders
        // alone.
        assertEquals(10, ((MarkerStat) c.aggregator.pending.get(0).stat).kind);
        assertEquals(1, recorder(c, 1, 10).pending.size());

        c.onDropped(session, 5, new DropInfo(false));
        assertEquals(2, c.aggregator.pending.size());
        assertEquals(1, recorder(c, 1, 10).flushed.size());
        // A full drop adds another aggregate record and flushes active track 1, while inactive
        // track 2 keeps its pending record.
        assertEquals(1, recorder(c, 2, 20).pending.size());
    }

    @Test
    public void close_sinkThenAggregateThenSources() {
        TrackStatsCollector[] c = new TrackStatsCollector[1];
        boolean[] openAtSinkClose = new boolean[1];
        c[0] = collector(new StatsSink() {
            @Override
            public void close() {
                // Records whether the aggregator and a recorder were still open at the moment the
                // sink closed.
                openAtSinkClose[0] = !c[0].aggregator.closed && !recorder(c[0], 1, 10).closed;
                super.close();
            }
        });
        c[0].close();
        assertTrue(openAtSinkClose[0]);
        assertTrue(c[0].aggregator.closed);
        assertTrue(recorder(c[0], 1, 11).closed && recorder(c[0], 2, 20).closed);
        assertTrue(c[0].outputSink.closed);
    }
}
