// Stand-in for the support library's action bar menu item view: a TextView holding the popup
// callback (mPopupCallback), the item invoker (mItemInvoker) and the item it shows (mItemData).
package androidx.appcompat.view.menu;

import android.content.Context;
import android.view.MenuItem;
import android.widget.TextView;

import unnamed.MenuItemInvoker;
import unnamed.PopupCallbackProvider;

public class ActionMenuItemView extends TextView {
    public PopupCallbackProvider mPopupCallback;
    public MenuItemInvoker mItemInvoker;
    public MenuItem mItemData;

    public ActionMenuItemView(Context context) {
        super(context);
    }
}
