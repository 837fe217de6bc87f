/*
 * Receives section data after init supplies a timestamp adjuster, an extractor output and a track
 * id source.
 */
package unnamed;

public interface SectionConsumer {
    void init(TimestampAdjusterImpl timestampAdjuster, ExtractorSink extractorSink, TrackIdSource idSource);

    void consume(ByteReader sectionData);
}
