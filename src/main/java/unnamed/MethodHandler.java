/*
 * Answers one platform-channel method call by listing the installed activities that process plain
 * text, and reports them to the result sink as a map from activity class name to display label.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.HashMap;

/** Kind 10 answers "ProcessText.queryTextActions" with the text-processing activities (name to label); other calls are not implemented. */
public final class MethodHandler implements MethodCallHandler {
    private final StateHolder owner;
    private final byte kind;

    public MethodHandler(StateHolder owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onMethodCall(String method, Object arguments, EnvelopeSink result) {
        // Any kind other than 10, or any other method name, gets notImplemented and touches
        // nothing else.
        if (kind != 10 || !"ProcessText.queryTextActions".equals(method)) {
            result.notImplemented();
            return;
        }
        // For kind 10, owner.secondary must hold a PackageManager, or this cast throws.
        PackageManager packageManager = (PackageManager) owner.secondary;
        HashMap<String, String> actions = new HashMap<>();
        // Matches activities for ACTION_PROCESS_TEXT with type text/plain, using no query flags.
        for (ResolveInfo info : packageManager.queryIntentActivities(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), 0)) {
            // Keyed by activity class name, so two activities with the same name keep the label
            // seen last.
            actions.put(info.activityInfo.name, info.loadLabel(packageManager).toString());
        }
        // With no matching activity, an empty map is sent as a success rather than an error.
        result.success(actions);
    }
}
