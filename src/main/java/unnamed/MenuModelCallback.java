/*
 * Gets the menu on each mode change and also the item on selection.
 */
package unnamed;

import android.view.MenuItem;

/** Told of a menu's mode changes and item selections. */
public interface MenuModelCallback {
    void onMenuModeChange(MenuModel menu);

    boolean onMenuItemSelected(MenuModel menu, MenuItem item);
}
