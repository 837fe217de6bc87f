// Stand-in for the support library's action menu view: a LinearLayout holding the menu's mode
// callback (mMenuBuilderCallback) and its item click listener (mOnMenuItemClickListener).
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import unnamed.MenuItemClickListener;
import unnamed.MenuModelCallback;

public class ActionMenuView extends LinearLayout {
    public MenuModelCallback mMenuBuilderCallback;
    public MenuItemClickListener mOnMenuItemClickListener;

    public ActionMenuView(Context context) {
        super(context);
    }
}
