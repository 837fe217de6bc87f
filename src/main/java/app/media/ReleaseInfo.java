package app.media;

/// Event payload: an output has been released.
public final class ReleaseInfo {
}
