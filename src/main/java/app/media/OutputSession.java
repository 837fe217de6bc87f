/*
 * Links one sink to one output. AudioSinkImpl adds it to the output's listeners and keeps it as
 * the current session.
 */
package app.media;

/// A sink's use of one output: the listener the output's events reach the sink through.
public final class OutputSession {
	public final AudioSinkImpl sink;
	public final AudioOutput output;

	public OutputSession(AudioSinkImpl sink, AudioOutput output) {
		this.sink = sink;
		this.output = output;
	}
}
