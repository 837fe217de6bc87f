/*
 * Remembers the popup it showed so that dismissPopup closes it once; a second dismiss, or one
 * before any show, does nothing.
 */
package unnamed;

/**
 * Shows and dismisses a chooser's popup; pendingPopup is the one shown and not yet dismissed.
 */
public final class ChooserController {
    public final PopupHelper popupHelper;
    public PopupHandle pendingPopup;

    public ChooserController(PopupHelper popupHelper) {
        this.popupHelper = popupHelper;
    }

    public void showPopup() {
        MenuPopup popup = this.popupHelper.getPopup();
        popup.show();
        // Set only after show returns, so a show that throws leaves nothing pending to dismiss.
        this.pendingPopup = popup;
    }

    public void dismissPopup() {
        if (this.pendingPopup != null) {
            this.pendingPopup.dismiss();
            this.pendingPopup = null;
        }
    }
}
