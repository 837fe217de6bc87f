/*
 * Removes from the window's session every entry that appears in the window's own entry list.
 */
package unnamed;

/** Finishes a window: its entries leave the session. */
public final class WindowFinisher {
    private final SessionWindow window;

    public WindowFinisher(SessionWindow window) {
        this.window = window;
    }

    public void finish() {
        window.session.entries.removeAll(window.entries.items);
    }
}
