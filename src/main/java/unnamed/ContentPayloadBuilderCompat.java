/*
 * Builder that stores clip, source, link and extras in public fields.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/** Below API 31 the payload is the builder's own record of the content. */
public final class ContentPayloadBuilderCompat implements ContentPayloadBuilder {
    public ClipData clip;
    public int source;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public Object build() {
        // Returns the builder itself, so setter calls made after build change the payload already
        // returned.
        return this;
    }
}
