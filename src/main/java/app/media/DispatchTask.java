/*
 * A Runnable that, when run, passes one stored (kind, payload) pair to an AudioEventDispatcher's
 * listener. The thread that runs it is the thread the listener is called on.
 */
package app.media;

/// Hands an event of the given kind (3: output released) to the dispatcher's listener.
public final class DispatchTask implements Runnable {
	private final events.AudioEventDispatcher dispatcher;
	private final Object info;
	private final int kind;

	public DispatchTask(events.AudioEventDispatcher dispatcher, Object info, int kind) {
		this.dispatcher = dispatcher;
		this.info = info;
		this.kind = kind;
	}

	@Override
	public void run() {
		// The int kind is boxed to Integer for the BiConsumer.
		dispatcher.listener.accept(kind, info);
	}
}
