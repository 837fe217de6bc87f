/*
 * Adapts a popup-forwarding listener to two kinds of view, chosen by constructor: viewType 0 for
 * an ActionMenuItemView and 1 for a ChooserView. getPopupCallback reaches the popup through the
 * item's presenter or the chooser's controller. invokeItemClick and toggleMenu use that popup or
 * the controller to decide whether a popup is showing.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;

public final class MenuItemViewHelper extends PopupForwardingListener {
    public final View view;
    public final byte viewType;

    public MenuItemViewHelper(ActionMenuItemView itemView) {
        super(itemView);
        this.viewType = (byte) 0;
        this.view = itemView;
    }

    @Override
    public final PopupHandle getPopupCallback() {
        // Stays null whenever a link in the chain is missing, such as no callback or no popup
        // helper.
        MenuPopup popup = null;
        ActionMenuItemView itemView;
        ActionMenuPopupCallback popupCallback;
        PopupHelper helper;
        ChooserView chooserView;
        switch (this.viewType) {
            case 0:
                itemView = (ActionMenuItemView) this.view;
                PopupCallbackProvider callbackProvider = itemView.mPopupCallback;
                if (callbackProvider != null) {
                    popupCallback = (ActionMenuPopupCallback) callbackProvider;
                    helper = popupCallback.presenter.actionButtonPopup;
                    if (helper != null) {
                        popup = helper.getPopup();
                    }
                }

                return popup;
            default:
                chooserView = (ChooserView) this.view;
                helper = chooserView.controller.popupHelper;
                if (helper != null) {
                    popup = helper.getPopup();
                }

                return popup;
        }
    }

    @Override
    public final boolean invokeItemClick() {
        ChooserView chooserView;
        switch (this.viewType) {
            case 0:
                ActionMenuItemView itemView = (ActionMenuItemView) this.view;
                MenuItemInvoker invoker = itemView.mItemInvoker;
                // Reports true only when the item was invoked and its popup is now showing; a
                // missing invoker or a refused item gives false.
                if (invoker != null && invoker.invokeItem(itemView.mItemData)) {
                    PopupHandle popup = this.getPopupCallback();
                    return popup != null && popup.isShowing();
                }

                return false;
            default:
                chooserView = (ChooserView) this.view;
                // The chooser always dismisses its popup and reports true.
                chooserView.controller.dismissPopup();
                return true;
        }
    }

    @Override
    public final boolean toggleMenu() {
        switch (this.viewType) {
            case 1:
                ChooserController controller = ((ChooserView) this.view).controller;
                boolean shown;
                // A pending popup means nothing new is shown and false is returned.
                if (controller.pendingPopup != null) {
                    shown = false;
                } else {
                    controller.showPopup();
                    shown = true;
                }

                return shown;
            default:
                return super.toggleMenu();
        }
    }

    public MenuItemViewHelper(ChooserView chooserView, ChooserView anchorView) {
        // The superclass listens on anchorView, while the chooser itself is kept for popup
        // lookups.
        super(anchorView);
        this.viewType = (byte) 1;
        this.view = chooserView;
    }
}
