/*
 * Base for objects that open and close a source view's popup. Subclasses supply the popup and the
 * item-click behavior, and toggleMenu flips the popup between shown and dismissed.
 */
package unnamed;

import android.view.View;

/**
 * Drives the popup of a source view.
 */
public abstract class PopupForwardingListener {
    public final View source;

    public PopupForwardingListener(View source) {
        this.source = source;
    }

    /**
     * May return null, and toggleMenu then reports false without acting.
     */
    public abstract PopupHandle getPopupCallback();

    public abstract boolean invokeItemClick();

    /** Dismisses a showing popup, otherwise shows it; false when there is none. */
    public boolean toggleMenu() {
        PopupHandle popup = getPopupCallback();
        if (popup == null) {
            return false;
        }
        if (popup.isShowing()) {
            popup.dismiss();
        } else {
            popup.show();
        }
        return true;
    }
}
