/*
 * Tracks which output a sink plays to. setOutput builds a new OutputSession, registers it with the
 * output's listeners, refreshes the offload flag and clears presentationEnded. Only then does it
 * release the previous session's output, counting that release in a counter shared by all sinks.
 */
package app.media;

import java.util.concurrent.atomic.AtomicInteger;

public final class AudioSinkImpl {
	/// Output releases started and not yet finished, over all sinks.
	public static final AtomicInteger pendingReleaseCount = new AtomicInteger();
	public bridge.SinkListener listener;
	public OutputSession currentSession;
	public boolean offloaded;
	public boolean presentationEnded;

	/// Plays to output from now on. Its session replaces the current one, whose output is released.
	public void setOutput(AudioOutput output) {
		OutputSession old = currentSession;
		// The new session becomes current before the old output is released. The old output's
		// listeners are therefore notified while the sink already points at the new session.
		currentSession = new OutputSession(this, output);
		output.listeners.add(currentSession);
		offloaded = output.audioTrack.isOffloadedPlayback();
		presentationEnded = false;
		if (old != null) {
			// The release is counted before release is called, so the count already includes a
			// release still in progress.
			pendingReleaseCount.getAndIncrement();
			old.output.release();
		}
	}
}
