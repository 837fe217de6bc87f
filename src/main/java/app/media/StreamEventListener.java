/*
 * Turns audio track stream callbacks into events on the host's listener set: data requests and
 * teardown both send a kind 1 dispatcher, the wakeup branch, and presentation end sends kind 2.
 */
package app.media;

import android.media.AudioTrack;

public final class StreamEventListener extends AudioTrack.StreamEventCallback {

	public final AudioStreamMonitor parent;

	public StreamEventListener(AudioStreamMonitor parent) { this.parent = parent; }

	@Override
	public final void onDataRequest(AudioTrack track, int numFrames) {
		parent.host.listeners.sendEvent(-1, new KeyProtoDispatcher(1));
	}

	@Override
	public final void onPresentationEnded(AudioTrack track) {
		parent.host.listeners.sendEvent(-1, new KeyProtoDispatcher(2));
	}

	@Override
	public final void onTearDown(AudioTrack track) {
		parent.host.listeners.sendEvent(-1, new KeyProtoDispatcher(1));
	}
}
