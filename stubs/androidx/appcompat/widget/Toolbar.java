// Stand-in for the support library's toolbar: a FrameLayout with its menu host (mMenuHostHelper,
// whose notifyMenuItemSelected() tells the registered menu providers that a menu item is being
// handled) and its menu item click listener (mOnMenuItemClickListener).
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToolbarMenuCallback;

public class Toolbar extends FrameLayout {
    public final MenuHost mMenuHostHelper = new MenuHost();
    public ToolbarMenuCallback mOnMenuItemClickListener;

    public Toolbar(Context context) {
        super(context);
    }

    public static final class MenuHost {
        public final List<Runnable> providers = new ArrayList<>();

        public void notifyMenuItemSelected() {
            // All providers run here; androidx MenuHostHelper stops at the first that reports
            // handling the item.
            for (Runnable provider : providers) {
                provider.run();
            }
        }
    }
}
