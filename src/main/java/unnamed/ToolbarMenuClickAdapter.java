/*
 * Holds the toolbar whose action menu item clicks it listens to.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

/** A toolbar's listener for its action menu view's item clicks. */
public final class ToolbarMenuClickAdapter implements MenuItemClickListener {
    public final Toolbar toolbar;

    public ToolbarMenuClickAdapter(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
