/*
 * Keeps a chain from the owning action bar through its window holder to the window callback; every
 * link is final and set at construction.
 */
package unnamed;

import android.view.Window;

/** Hands a toolbar's menu items on to the window callback of the action bar owning the toolbar. */
public final class ToolbarCallbackImpl implements ToolbarMenuCallback {
    public final ActionBarOwner owner;

    public ToolbarCallbackImpl(ActionBarOwner owner) {
        this.owner = owner;
    }

    /** The action bar; windowHolder holds its window. */
    public static final class ActionBarOwner {
        /**
         * Final, so the owner's holder cannot change after construction.
         */
        public final WindowHolder windowHolder;

        public ActionBarOwner(WindowHolder windowHolder) {
            this.windowHolder = windowHolder;
        }
    }

    /** windowCallback is the window's callback. */
    public static final class WindowHolder {
        public final Window.Callback windowCallback;

        public WindowHolder(Window.Callback windowCallback) {
            this.windowCallback = windowCallback;
        }
    }
}
