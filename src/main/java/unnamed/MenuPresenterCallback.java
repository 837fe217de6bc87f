/*
 * onOpenSubMenu returns a boolean; onCloseMenu also says whether all menus close.
 */
package unnamed;

/** Told when a presenter opens a submenu or closes a menu. */
public interface MenuPresenterCallback {
    boolean onOpenSubMenu(MenuModel menu);

    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);
}
