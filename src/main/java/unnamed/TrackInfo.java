/*
 * Track value built from session info, a media description and a URI.
 */
package unnamed;

import android.net.Uri;

/** A media track, as a TrackRegistry hands it out by id, or as a streaming session describes it. */
public final class TrackInfo {
    public TrackInfo(SessionInfo sessionInfo, MediaDescription description, Uri uri) {
    }
}
