/*
 * Pairs a fixed menu model with a callback that can be set or replaced later.
 */
package unnamed;

/** A menu presenter: its own menu and its callback. */
public final class PresenterHost {
    public final MenuModel menu;
    public MenuPresenterCallback callback;

    public PresenterHost(MenuModel menu) {
        this.menu = menu;
    }
}
