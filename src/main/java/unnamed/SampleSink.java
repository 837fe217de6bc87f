package unnamed;

/** Where an extractor track's samples go. */
public interface SampleSink {
}
