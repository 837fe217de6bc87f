/*
 * Forwards each call to the platform InputContentInfo it wraps, so it works only where that class
 * exists.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/** The IME's content (API 25+ InputContentInfo). */
public class InputContentInfoHolder {
    private final InputContentInfo info;

    public InputContentInfoHolder(InputContentInfo info) {
        this.info = info;
    }

    /**
     * Asks the platform for temporary read access to the content URI.
     */
    public void requestPermission() {
        info.requestPermission();
    }

    /**
     * Hands back the wrapped platform object typed as Object.
     */
    public Object unwrap() {
        return info;
    }

    public ClipDescription getDescription() {
        return info.getDescription();
    }

    public Uri getContentUri() {
        return info.getContentUri();
    }

    public Uri getLinkUri() {
        return info.getLinkUri();
    }
}
