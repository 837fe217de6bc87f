/*
 * Output side of an extractor: track sinks, an end-of-tracks signal and a seek map.
 */
package unnamed;

public interface ExtractorSink {
    SampleSink track(int id, int type);

    void endTracks();

    void seekMap(SeekMapHandle seekMap);
}
