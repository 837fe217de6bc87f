/*
 * Passes a platform ContentInfo payload to the view's own content receiver and returns whatever it
 * leaves. Any other payload comes back whole.
 */
package unnamed;

import android.view.ContentInfo;

public final class ViewContentHelper {
    /** Returns the part the view did not take, or null when it took everything. */
    public static Object performReceiveContent(EditorView view, Object payload) {
        if (payload instanceof ContentInfo) {
            return view.performReceiveContent((ContentInfo) payload);
        }
        // Below API 31 views have no content receiver: nothing is taken.
        return payload;
    }
}
