/*
 * The constructor sets the sink's listener field to a SinkListener holding this renderer,
 * replacing any earlier listener, so a sink reports to the last renderer built on it.
 */
package app.media;

/// The renderer playing through an audio sink; the sink's listener leads back to it.
public final class AudioRendererImpl extends player.RendererBase {
	public final events.AudioEventDispatcher eventDispatcher;
	/**
	 * Set from outside. The constructor leaves it null.
	 */
	public player.WakeupListener wakeupListener;

	public AudioRendererImpl(AudioSinkImpl sink, events.AudioEventDispatcher eventDispatcher) {
		this.eventDispatcher = eventDispatcher;
		sink.listener = new bridge.SinkListener(this);
	}
}
