/*
 * Told whether a key event was handled, through one boolean callback.
 */
package unnamed;

public interface KeyEventResponder {
    void onKeyEventHandled(boolean handled);
}
