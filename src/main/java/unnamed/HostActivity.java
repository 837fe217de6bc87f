/*
 * Activity that, on construction, registers one FragmentUpdateListener for configuration changes
 * (kind 0) and one for new intents (kind 1).
 */
package unnamed;

public class HostActivity extends FragmentActivityBase {
    public HostActivity() {
        this.configurationListeners.add(new FragmentUpdateListener(this, (byte) 0));
        this.newIntentListeners.add(new FragmentUpdateListener(this, (byte) 1));
    }
}
