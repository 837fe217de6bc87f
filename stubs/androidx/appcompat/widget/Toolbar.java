// Stand-in for the support library's toolbar: a FrameLayout with its menu host (I0, whose b()
// tells the registered menu providers that a menu item is being handled) and its menu callback (K0).
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToolbarMenuCallback;

public class Toolbar extends FrameLayout {
    public final MenuHost I0 = new MenuHost();
    public ToolbarMenuCallback K0;

    public Toolbar(Context context) {
        super(context);
    }

    public static final class MenuHost {
        public final List<Runnable> providers = new ArrayList<>();

        public void b() {
            for (Runnable provider : providers) {
                provider.run();
            }
        }
    }
}
