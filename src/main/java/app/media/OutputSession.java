package app.media;

/// A sink's use of one output: the listener the output's events reach the sink through.
public final class OutputSession {
	public final AudioSinkImpl sink;
	public final AudioOutput config;

	public OutputSession(AudioSinkImpl sink, AudioOutput config) {
		this.sink = sink;
		this.config = config;
	}
}
