/*
 * Sizes the popup to wrap its content in both directions and, on show, places it below the stored
 * anchor through showAsDropDown.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup window with the given content, dropped down from its anchor.
 */
public final class MenuPopup extends PopupWindow implements PopupHandle {
    public final View anchor;

    public MenuPopup(View anchor, View content) {
        super(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.anchor = anchor;
    }

    @Override
    public void show() {
        showAsDropDown(this.anchor);
    }
}
