/*
 * Collects per-track, per-source statistics for a session and publishes them to a sink. The
 * constructor builds trackMap from the registry's source table, giving each track key a map of
 * source keys to recorders, and derives tracks from the same keys. The callbacks then route data
 * to those recorders or to the shared aggregator. Session windows record each entry in its
 * source's recorder and publish a snapshot unless the session is discarded. close shuts the sink,
 * the aggregator and every per-source recorder.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class TrackStatsCollector implements AutoCloseable, SessionListener {

  /**
   * TrackInfo for every key in trackMap, passed to each SessionWindow.
   */
  public final Set tracks;
  public final TrackRegistry valueStore;
  public final StatsSink outputSink;
  public final LinkedHashMap trackMap;
  /**
   * Shared recorder for window totals, samples and drop markers.
   */
  public final StatsRecorder aggregator;

  public TrackStatsCollector(TrackRegistry valueStore, StatsSink outputSink) {
    this.valueStore = valueStore;
    this.outputSink = outputSink;
    this.aggregator = new StatsRecorder(RecorderConfig.standard);
    SourceTable sources = valueStore.sources;
    LinkedHashMap newTrackMap = new LinkedHashMap(CapacityHelpers.mapCapacity(sources.count));
    Iterator entryIterator = sources.entrySet().iterator();
    while (entryIterator.hasNext()) {
      Map.Entry entry = (Map.Entry) entryIterator.next();
      entry.getKey();
      int trackId = ((TrackKey) entry.getKey()).id;
      SourceConfig value = (SourceConfig) entry.getValue();
      // Each track in the source table must also exist in the registry, or construction stops with
      // an error.
      if (valueStore.getTrack(trackId) == null) {
        ThrowHelpers.throwIllegalState("Required value was null.");
        throw null;
      }
      valueStore.getSourceConfig(trackId).getClass();
      // Keys keep the source table's iteration order because trackMap is a LinkedHashMap.
      newTrackMap.put(entry.getKey(), value.newRecorders());
    }
    this.trackMap = newTrackMap;
    // tracks holds the TrackInfo of every key in trackMap. A track missing from valueStore is
    // reported and then throws.
    Iterable keys = this.trackMap.keySet();
    ArrayList trackValues = new ArrayList(CollectionUtils.sizeOrDefault(keys));
    Iterator trackIterator = keys.iterator();
    while (trackIterator.hasNext()) {
      TrackInfo value = valueStore.getTrack(((TrackKey) trackIterator.next()).id);
      if (value == null) {
        ThrowHelpers.throwIllegalState("Required value was null.");
        throw null;
      }
      trackValues.add(value);
    }
    this.tracks = IterableUtils.toSet(trackValues);
  }

  @Override
  public final void close() {
    outputSink.close();
    aggregator.close();
    Iterator trackMapIterator = trackMap.values().iterator();
    while (trackMapIterator.hasNext()) {
      Map innerMap = (Map) trackMapIterator.next();
      Iterator innerValuesIterator = innerMap.values().iterator();
      while (innerValuesIterator.hasNext()) {
        StatsRecorder innerValue = (StatsRecorder) innerValuesIterator.next();
        innerValue.close();
      }
    }
  }

  @Override
  public final void onSourceReady(StatsSession sessionState, long currentTime, int trackId, int sourceId) {
    // Unknown tracks are ignored. For a known track, the source must be configured and listed, and
    // then every recorder of that track is flushed at currentTime, not only the one for sourceId.
    TrackKey trackKey = new TrackKey(trackId);
    Map trackData = (Map) trackMap.get(trackKey);
    if (trackData == null) {
      return;
    }
    if (valueStore.getSourceConfig(trackId) == null) {
      ThrowHelpers.throwIllegalState("Required value was null.");
      return;
    }
    SourceKey sourceKey = new SourceKey(sourceId);
    if (!trackData.containsKey(sourceKey)) {
      ThrowHelpers.throwIllegalState("Check failed.");
      return;
    }
    Iterator valuesIterator = trackData.values().iterator();
    while (valuesIterator.hasNext()) {
      StatsRecorder recorder = (StatsRecorder) valuesIterator.next();
      recorder.flush(currentTime);
    }
  }

  @Override
  public final void onSessionWindow(StatsSession sessionState, long startTime, long endTime) {
    sessionState.getClass();
    // The window gets the tracks set and exposes overall totals, which go to the aggregator first,
    // plus per-source entries.
    SessionWindow window = new SessionWindow(sessionState, startTime, endTime, tracks);
    aggregator.record(startTime, endTime, startTime, window.totals);
    EntryList statsList = window.entries;
    int statsCount = statsList.count();
    int index = 0;
    // Each entry must map to a track and source in trackMap; a missing one is reported and the
    // method returns, leaving later entries unrecorded and nothing published.
    while (index < statsCount) {
      StatEntry stat = (StatEntry) statsList.get(index);
      int trackId = stat.trackId;
      TrackKey trackKey = new TrackKey(trackId);
      Map trackData = (Map) trackMap.get(trackKey);
      if (trackData != null) {
        int sourceId = stat.sourceId;
        SourceKey sourceKey = new SourceKey(sourceId);
        StatsRecorder recorder = (StatsRecorder) trackData.get(sourceKey);
        if (recorder == null) {
          ThrowHelpers.throwIllegalState("Required value was null.");
          return;
        }
        recorder.record(startTime, endTime, endTime, stat);
        // After recording, a recorder whose track is not among the session's active tracks is
        // flushed at the window's timestamp.
        Set sources = sessionState.activeTracks().keySet();
        if (!sources.contains(new TrackKey(stat.trackId))) {
          recorder.flush(window.timestamp);
        }
        ++index;
      } else {
        ThrowHelpers.throwIllegalState("Required value was null.");
        return;
      }
    }
    // finish runs after the optional publish, whether or not the session was discarded.
    WindowFinisher finisher = new WindowFinisher(window);
    if (!sessionState.isDiscarded()) {
      outputSink.publish(sessionState.snapshot());
    }
    finisher.finish();
  }

  @Override
  public final void onDropped(StatsSession sessionState, long timestamp, DropInfo dropInfo) {
    // Every drop appends a marker stat to the aggregator; only a drop that is not partial also
    // flushes all recorders of each active track at the drop time.
    MarkerStat marker = new MarkerStat(10);
    aggregator.append(timestamp, marker);
    if (!dropInfo.isPartial()) {
      Iterator trackIterator = sessionState.activeTracks().keySet().iterator();
      while (trackIterator.hasNext()) {
        TrackKey trackKey = (TrackKey) trackIterator.next();
        int trackId = trackKey.id;
        Map trackData = (Map) trackMap.get(trackKey);
        if (trackData != null) {
          Iterator recorderIterator = trackData.values().iterator();
          while (recorderIterator.hasNext()) {
            StatsRecorder recorder = (StatsRecorder) recorderIterator.next();
            recorder.flush(timestamp);
          }
        }
      }
    }
  }

  @Override
  public final void onSample(StatsSession sessionState, long timestamp, SampleStat stats) {
    // Samples go only to the aggregator, never to per-source recorders.
    aggregator.append(timestamp, stats);
  }

  @Override
  public final void onStats(SessionStats sessionStats) {
    sessionStats.getClass();
    // Session stats go straight to the sink.
    outputSink.publish(sessionStats);
  }
}
