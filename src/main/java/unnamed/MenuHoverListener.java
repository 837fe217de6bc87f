/*
 * Receives both the menu and the item on every enter and exit.
 */
package unnamed;

/** Told when the pointer enters or leaves a menu item. */
public interface MenuHoverListener {
    void onItemHoverEnter(MenuModel menu, MenuItemModel item);

    void onItemHoverExit(MenuModel menu, MenuItemModel item);
}
