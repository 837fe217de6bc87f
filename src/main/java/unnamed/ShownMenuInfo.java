/*
 * Holds one menu model shown by a cascading popup.
 */
package unnamed;

/** One menu a cascading popup shows. */
public final class ShownMenuInfo {
    public final MenuModel menu;

    public ShownMenuInfo(MenuModel menu) {
        this.menu = menu;
    }
}
