// Stand-in for a UI engine's accessibility bridge: it sends accessibility events for the
// engine's virtual nodes through the host view (rootAccessibilityView).
package io.flutter.view;

import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;

public class AccessibilityBridge {
    public final View rootAccessibilityView;

    public AccessibilityBridge(View view) {
        this.rootAccessibilityView = view;
    }

    /** Makes an event of the given type whose source is the virtual node. */
    public AccessibilityEvent obtainAccessibilityEvent(int virtualId, int eventType) {
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setPackageName(rootAccessibilityView.getContext().getPackageName());
        event.setSource(rootAccessibilityView, virtualId);
        return event;
    }

    /** Sends the event up the host view's parents. */
    public void sendAccessibilityEvent(AccessibilityEvent event) {
        // Sends even with accessibility turned off, unlike the engine's bridge, which first checks
        // that the accessibility manager is enabled.
        ViewParent parent = rootAccessibilityView.getParent();
        if (parent != null) {
            parent.requestSendAccessibilityEvent(rootAccessibilityView, event);
        }
    }

    /** Sends an event of the given type for the virtual node. */
    public void sendAccessibilityEvent(int virtualId, int eventType) {
        sendAccessibilityEvent(obtainAccessibilityEvent(virtualId, eventType));
    }
}
