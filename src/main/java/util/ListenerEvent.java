/*
 * Callback shape that ListenerSet uses to deliver one event to each listener.
 */
package util;

/// An event that is invoked on each listener it is sent to.
public interface ListenerEvent {
	void invoke(Object listener);
}
