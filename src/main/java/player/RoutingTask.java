/*
 * Runnable that hands one routing change to the owner track's current routing listener.
 */
package player;

import android.media.AudioRouting;

import routing.RoutedAudioTrack;

/// Hands a routing change to the track's routing listener (kind 9, the only kind in use).
public final class RoutingTask implements Runnable {
	private final RoutedAudioTrack owner;
	private final AudioRouting routing;

	public RoutingTask(RoutedAudioTrack owner, int kind, AudioRouting routing) {
		this.owner = owner;
		this.routing = routing;
	}

	@Override
	public void run() {
		// Reads the volatile listener when the task runs, not at construction, so a listener
		// replaced in between gets the call.
		owner.routingListener.onRoutingChanged(routing);
	}
}
