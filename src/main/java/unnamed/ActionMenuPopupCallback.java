/*
 * Popup callback provider that keeps a reference to its action menu presenter.
 */
package unnamed;

public final class ActionMenuPopupCallback implements PopupCallbackProvider {
    public final ActionMenuPresenter presenter;

    public ActionMenuPopupCallback(ActionMenuPresenter presenter) {
        this.presenter = presenter;
    }
}
