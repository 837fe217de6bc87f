/*
 * Builds one MenuPopup for an anchor view and a content view on first request, then reuses it.
 */
package unnamed;

import android.view.View;

/**
 * Creates its popup on first use.
 */
public final class PopupHelper {
    public final View anchor;
    public final View content;
    public MenuPopup popup;

    public PopupHelper(View anchor, View content) {
        this.anchor = anchor;
        this.content = content;
    }

    public MenuPopup getPopup() {
        // Not synchronized. If first calls come from two threads at once, two popups can be built.
        if (this.popup == null) {
            this.popup = new MenuPopup(this.anchor, this.content);
        }
        return this.popup;
    }
}
