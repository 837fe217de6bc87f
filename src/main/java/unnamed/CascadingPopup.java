/*
 * Holds the hover handler passed in and a list of showing menus that starts empty.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

/** A popup showing a menu and its open submenus, deepest last. */
public final class CascadingPopup {
    public final Handler hoverHandler;
    public final ArrayList showingMenus = new ArrayList();

    public CascadingPopup(Handler hoverHandler) {
        this.hoverHandler = hoverHandler;
    }
}
