/*
 * A mutable slot for a stream sink, null until one is set.
 */
package unnamed;

/** Holds an event stream's sink while someone listens. */
public final class SinkHolder {
    public StreamSink sink;
}
