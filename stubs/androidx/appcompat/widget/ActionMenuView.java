// Stand-in for the support library's action menu view: a LinearLayout holding the menu's mode
// callback (x0) and its item click listener (C0).
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import unnamed.MenuItemClickListener;
import unnamed.MenuModelCallback;

public class ActionMenuView extends LinearLayout {
    public MenuModelCallback x0;
    public MenuItemClickListener C0;

    public ActionMenuView(Context context) {
        super(context);
    }
}
