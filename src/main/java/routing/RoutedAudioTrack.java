/*
 * Wraps an AudioTrack and registers a routing change listener on it while the wrapper is being
 * constructed.
 */
package routing;

import android.media.AudioRouting;
import android.media.AudioTrack;

/// An audio track whose routing changes are handed to routingListener, when one is set.
public class RoutedAudioTrack {
	public final AudioTrack audioTrack;
	public volatile AudioRouting.OnRoutingChangedListener routingListener;

	public RoutedAudioTrack(AudioTrack audioTrack) {
		this.audioTrack = audioTrack;
		// The listener receives this wrapper before the constructor returns, so routingListener
		// may still be null when a change arrives.
		audioTrack.addOnRoutingChangedListener(new app.media.RoutingChangeListener(this), util.HandlerUtil.createHandler(null));
	}
}
