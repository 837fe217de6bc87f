/*
 * Forwards a configuration or intent change from the host activity to its fragments by calling
 * onHostUpdate, with mode choosing which cast is applied to the incoming value.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

public final class FragmentUpdateListener implements ValueConsumer {

  public final byte mode;
  public final HostActivity caller;

  public FragmentUpdateListener(HostActivity caller, byte mode) {
    this.mode = mode;
    this.caller = caller;
  }

  @Override
  public final void accept(Object newValue) {
    // Both branches cast first, so a value of the wrong type for the mode throws
    // ClassCastException before the fragments are notified; otherwise the value is not used.
    switch (mode) {
      case 0: {
        Configuration config = (Configuration) newValue;
        caller.mFragments.onHostUpdate();
        return;
      }
      default: {
        Intent intent = (Intent) newValue;
        caller.mFragments.onHostUpdate();
        return;
      }
    }
  }
}
