/*
 * Keeps listeners in a copy-on-write set, so a listener added twice is stored once. sendEvent
 * walks a snapshot in insertion order, so changes made during delivery don't affect the current
 * pass.
 */
package util;

import java.util.concurrent.CopyOnWriteArraySet;

/// The listeners of one source.
public final class ListenerSet {
	private final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet<>();

	public void add(Object listener) {
		listeners.add(listener);
	}

	/// Invokes the event on each registered listener; eventFlag -1 names no flag.
	public void sendEvent(int eventFlag, ListenerEvent event) {
		for (Object listener : listeners) event.invoke(listener);
	}
}
