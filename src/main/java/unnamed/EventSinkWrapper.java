/*
 * Holds one envelope sink for sending stream events.
 */
package unnamed;

public final class EventSinkWrapper {
    public final EnvelopeSink eventSink;

    public EventSinkWrapper(EnvelopeSink eventSink) {
        this.eventSink = eventSink;
    }
}
