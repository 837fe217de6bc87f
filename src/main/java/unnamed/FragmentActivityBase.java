/*
 * Activity base that marks its fragment state as saved when instance state is saved, and forwards
 * configuration changes and new intents to listener lists, calling each listener in the order it
 * was added.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class FragmentActivityBase extends Activity {
    public final FragmentController mFragments = new FragmentController();
    public final List<ValueConsumer> configurationListeners = new ArrayList<>();
    public final List<ValueConsumer> newIntentListeners = new ArrayList<>();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Set after the superclass has saved state; FragmentController.onHostUpdate clears it
        // again.
        this.mFragments.stateSaved = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A listener that adds to this list while it runs makes the loop throw
        // ConcurrentModificationException.
        for (ValueConsumer listener : this.configurationListeners) {
            listener.accept(newConfig);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (ValueConsumer listener : this.newIntentListeners) {
            listener.accept(intent);
        }
    }
}
