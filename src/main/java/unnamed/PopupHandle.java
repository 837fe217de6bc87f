/*
 * The minimal popup control that toggleMenu relies on: a showing query, show and dismiss.
 */
package unnamed;

public interface PopupHandle {
    boolean isShowing();

    void show();

    void dismiss();
}
