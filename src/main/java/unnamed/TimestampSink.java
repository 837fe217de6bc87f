package unnamed;

public interface TimestampSink {
    void addTimestamp(long timeUs, ParsableBytes data);
}
