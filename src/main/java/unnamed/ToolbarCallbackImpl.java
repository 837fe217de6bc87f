package unnamed;

import android.view.Window;

/** Hands a toolbar's menu items on to the window callback of the action bar owning the toolbar. */
public final class ToolbarCallbackImpl implements ToolbarMenuCallback {
    public final ActionBarOwner owner;

    public ToolbarCallbackImpl(ActionBarOwner owner) {
        this.owner = owner;
    }

    /** The action bar; b holds its window. */
    public static final class ActionBarOwner {
        public final WindowHolder b;

        public ActionBarOwner(WindowHolder b) {
            this.b = b;
        }
    }

    /** X is the window's callback. */
    public static final class WindowHolder {
        public final Window.Callback X;

        public WindowHolder(Window.Callback X) {
            this.X = X;
        }
    }
}
