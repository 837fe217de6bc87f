/*
 * Hands audio routing changes to a background executor as a RoutingTask, but only while the target
 * track has a routing listener.
 */
package app.media;

import android.media.AudioRouting;

import routing.RoutedAudioTrack;

public final class RoutingChangeListener implements AudioRouting.OnRoutingChangedListener {
	public final RoutedAudioTrack target;

	public RoutingChangeListener(RoutedAudioTrack target) {
		super();
		this.target = target;
	}

	@Override
	public final void onRoutingChanged(AudioRouting audioRouting) {
		RoutedAudioTrack owner = this.target;
		// Checked on the callback thread; a change that arrives with no listener is dropped, not
		// queued.
		if(owner.routingListener == null)   return;
		util.BackgroundExecutors.get().execute(new player.RoutingTask(owner, 9, audioRouting));
	}
}
