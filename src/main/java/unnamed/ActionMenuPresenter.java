/*
 * Handles item invocation by showing the action button popup for enabled items that have submenus.
 */
package unnamed;

import android.view.MenuItem;

/**
 * Presents action menu items. Invoking an enabled item that has a submenu opens the action button
 * popup.
 */
public final class ActionMenuPresenter implements MenuItemInvoker {
    public final PopupHelper actionButtonPopup;

    public ActionMenuPresenter(PopupHelper actionButtonPopup) {
        this.actionButtonPopup = actionButtonPopup;
    }

    @Override
    public boolean invokeItem(MenuItem item) {
        // Returns false, leaving the item unhandled, for a disabled item, an item without a
        // submenu, or a missing popup helper.
        if (!item.isEnabled() || !item.hasSubMenu() || this.actionButtonPopup == null) {
            return false;
        }
        this.actionButtonPopup.getPopup().show();
        return true;
    }
}
