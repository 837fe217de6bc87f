/*
 * Works on the owner's CascadingPopup: takes the next menu out of its showingMenus list before
 * closing it, then hands the submenu to the menu's presenter callback.
 */
package unnamed;

/**
 * Runs after a hover delay: closes the menu shown after the hovered one, then opens the hovered
 * item's submenu, if it has one.
 */
final class HoverSubmenuTask implements Runnable {
    private final TaggedValue owner;
    private final ShownMenuInfo next;
    private final MenuItemModel item;
    private final MenuModel menu;

    HoverSubmenuTask(TaggedValue owner, ShownMenuInfo next, MenuItemModel item, MenuModel menu, byte mode) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        // Closing passes allMenusAreClosing as false to the callback, since only this one menu is
        // closing.
        if (next != null) {
            ((CascadingPopup) owner.value).showingMenus.remove(next);
            next.menu.close(false);
        }
        if (item.subMenu != null && menu.callback != null) {
            menu.callback.onOpenSubMenu(item.subMenu);
        }
    }
}
