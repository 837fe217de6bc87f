/*
 * Holds the client-side state of one session for a URI, with fields that callers read and set
 * directly. startPlayback is the only method that changes them.
 */
package unnamed;

import android.net.Uri;

/**
 * A streaming session's client side: states 0 init, 1 ready, 2 playing. {@link #startPlayback} is a
 * stand-in for the server's PLAY request and reply: the request is taken as answered.
 */
public final class StreamingClient {
    public final PeriodListener listener;
    public final Uri uri;
    public int sessionState;
    public boolean hasPendingPauseRequest;
    public long pendingSeekPositionUs = -9223372036854775807L;
    public boolean hasUpdatedTimelineAndTracks;
    public long lastPlayRequestMs = -9223372036854775807L;

    public StreamingClient(PeriodListener listener, Uri uri) {
        this.listener = listener;
        this.uri = uri;
    }

    public void startPlayback(long offsetMs) {
        lastPlayRequestMs = offsetMs;
        // Records the offset as the time of the latest play request and moves the session to state
        // 2, playing.
        sessionState = 2;
    }
}
