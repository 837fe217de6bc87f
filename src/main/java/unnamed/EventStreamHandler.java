/*
 * onListen receives the sink to send events on; onCancel takes no arguments.
 */
package unnamed;

/** Told when a listener starts or stops listening to an event stream. */
public interface EventStreamHandler {
    void onListen(StreamSink sink);

    void onCancel();
}
