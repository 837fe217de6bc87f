/*
 * A menu that is its own root and forwards close to its callback, doing nothing when none is set.
 */
package unnamed;

/** A menu; closing it tells its presenter callback. */
public class MenuModel {
    public MenuPresenterCallback callback;

    public MenuModel getRootMenu() {
        return this;
    }

    public void close(boolean allMenusAreClosing) {
        if (callback != null) {
            callback.onCloseMenu(this, allMenusAreClosing);
        }
    }
}
