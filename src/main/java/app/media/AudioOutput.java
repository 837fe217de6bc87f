/*
 * Wraps an AudioTrack together with a ListenerSet of the sessions using it. Only an offloaded
 * track gets an AudioStreamMonitor. release tears down in order: first the monitor, then the
 * track, then a notice to the listeners.
 */
package app.media;

import android.media.AudioTrack;

/// An audio track and the sessions listening to it. Stream events are watched on offloaded tracks.
public final class AudioOutput extends routing.RoutedAudioTrack {
	public final util.ListenerSet listeners = new util.ListenerSet();
	private final AudioStreamMonitor monitor;

	public AudioOutput(AudioTrack audioTrack) {
		super(audioTrack);
		this.monitor = audioTrack.isOffloadedPlayback() ? new AudioStreamMonitor(this) : null;
	}

	/// Releases the track; the listeners then hear kind 0.
	public void release() {
		// The monitor is released first, while the track is still alive.
		if (monitor != null) AudioStreamMonitor.release(monitor);
		audioTrack.release();
		// Listeners hear of the release only after the track is gone.
		listeners.sendEvent(-1, new KeyProtoDispatcher(0));
	}
}
