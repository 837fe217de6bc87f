// Stand-in for the support library's action bar menu item view: a TextView holding the popup
// callback (o0), the item invoker (m0) and the item it shows (j0).
package androidx.appcompat.view.menu;

import android.content.Context;
import android.view.MenuItem;
import android.widget.TextView;

import unnamed.MenuItemInvoker;
import unnamed.PopupCallbackProvider;

public class ActionMenuItemView extends TextView {
    public PopupCallbackProvider o0;
    public MenuItemInvoker m0;
    public MenuItem j0;

    public ActionMenuItemView(Context context) {
        super(context);
    }
}
