/*
 * Holds the Uri a data source opens.
 */
package unnamed;

import android.net.Uri;

/**
 * What a data source is opened on.
 */
public final class SourceSpec {
    public final Uri uri;

    public SourceSpec(Uri uri) {
        this.uri = uri;
    }
}
