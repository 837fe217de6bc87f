/*
 * Holds the sink whose capability change is being reported.
 */
package app.media;

/// Listener of a sink's capability changes.
public final class SinkEvent {
	public final AudioSinkImpl sink;

	public SinkEvent(AudioSinkImpl sink) {
		this.sink = sink;
	}
}
