package unnamed;

/** A track sink that keeps nothing. */
public final class DiscardingSink implements SampleSink {
}
