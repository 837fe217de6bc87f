/*
 * Receives a timestamp in microseconds with the data read for it.
 */
package unnamed;

public interface TimestampSink {
    void addTimestamp(long timeUs, ByteReader data);
}
