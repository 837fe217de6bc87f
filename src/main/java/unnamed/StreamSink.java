package unnamed;

/** Where an event stream's events go. */
public interface StreamSink {
}
