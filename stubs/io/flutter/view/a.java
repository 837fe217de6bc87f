// Stand-in for a UI engine's accessibility bridge: it sends accessibility events for the
// engine's virtual nodes through the host view (a).
package io.flutter.view;

import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;

public class a {
    public final View a;

    public a(View view) {
        this.a = view;
    }

    /** Makes an event of the given type whose source is the virtual node. */
    public AccessibilityEvent e(int virtualId, int eventType) {
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setPackageName(a.getContext().getPackageName());
        event.setSource(a, virtualId);
        return event;
    }

    /** Sends the event up the host view's parents. */
    public void i(AccessibilityEvent event) {
        ViewParent parent = a.getParent();
        if (parent != null) {
            parent.requestSendAccessibilityEvent(a, event);
        }
    }

    /** Sends an event of the given type for the virtual node. */
    public void h(int virtualId, int eventType) {
        i(e(virtualId, eventType));
    }
}
