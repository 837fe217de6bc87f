package unnamed;

import android.net.Uri;

/** A media track, as a TrackRegistry hands it out by id, or as a streaming session describes it. */
public final class TrackInfo {
    public MediaDescription description;
    public Uri uri;

    public TrackInfo() {
    }

    public TrackInfo(SessionInfo sessionInfo, MediaDescription description, Uri uri) {
        this.description = description;
        this.uri = uri;
    }
}
