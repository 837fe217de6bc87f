package app.media;

import android.os.Handler;

/// Registers stream event callbacks on the output's audio track and removes them on release.
public final class AudioStreamMonitor {

	public final AudioOutput host;
	public final Handler handler;
	public final StreamEventListener callback;

	public AudioStreamMonitor(AudioOutput host) {
		this.host = host;
		this.handler =  util.HandlerUtil.createHandler(null);
		this.callback = new StreamEventListener(this);

		host.audioTrack.registerStreamEventCallback(handler::post, this.callback);
	}
	public static void release(AudioStreamMonitor monitor){
		// Callbacks are unregistered first, and queued handler messages are then cleared, so
		// nothing already posted runs after release.
		monitor.host.audioTrack.unregisterStreamEventCallback(monitor.callback);
		monitor.handler.removeCallbacksAndMessages(null);
	}
}
