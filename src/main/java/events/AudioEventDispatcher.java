/*
 * Only stores the handler and listener. DispatchTask is what calls the listener, passing the kind
 * and payload it holds.
 */
package events;

import android.os.Handler;

import java.util.function.BiConsumer;

/// Delivers renderer events (kind, payload) to the listener on the handler; no handler, no events.
public final class AudioEventDispatcher {
	public final Handler handler;
	public final BiConsumer<Integer, Object> listener;

	public AudioEventDispatcher(Handler handler, BiConsumer<Integer, Object> listener) {
		this.handler = handler;
		this.listener = listener;
	}
}
