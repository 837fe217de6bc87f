/*
 * Takes a platform MenuItem and returns a boolean result.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuItemInvoker {
    boolean invokeItem(MenuItem item);
}
