/*
 * Built only through fromPlatform, which wraps the platform insets in a WindowInsetsImpl that gets
 * this wrapper as its host.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * Wraps platform window insets; the work is done by its impl.
 */
public final class InsetsWrapper {
    public final InsetsImplBase impl;

    private InsetsWrapper(WindowInsets insets) {
        // Passes this before impl is assigned, so the impl's constructor must not read impl
        // through its host.
        this.impl = new WindowInsetsImpl(this, insets);
    }

    /** The view, when given, is the one the insets were dispatched to; it is not needed here. */
    public static InsetsWrapper fromPlatform(WindowInsets insets, View view) {
        return new InsetsWrapper(insets);
    }
}
