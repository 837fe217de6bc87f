/*
 * Links a submenu to its parent and to the item that opens it.
 */
package unnamed;

/** The submenu of one item of a parent menu. */
public final class SubMenuModel extends MenuModel {
    public final MenuModel parentMenu;
    public final MenuItemModel item;

    public SubMenuModel(MenuModel parentMenu, MenuItemModel item) {
        this.parentMenu = parentMenu;
        this.item = item;
        // Points the item back at this submenu, so the link is in place once construction ends.
        item.subMenu = this;
    }

    @Override
    public MenuModel getRootMenu() {
        // Asks the parent, so every submenu in a chain reports the same root.
        return parentMenu.getRootMenu();
    }
}
