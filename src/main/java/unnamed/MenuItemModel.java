/*
 * Holds one mutable field, left null for items without a submenu.
 */
package unnamed;

/** A menu item; subMenu is set when the item opens a submenu. */
public final class MenuItemModel {
    public SubMenuModel subMenu;
}
