/*
 * Wraps platform WindowInsets behind the InsetsImplBase interface. The consume methods wrap the
 * platform's consumed copies in new wrappers, leaving this one as it was, and stable insets are
 * read once and cached.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsImpl extends InsetsImplBase {
    public InsetsValues stableInsetsCache = null;

    public WindowInsetsImpl(InsetsWrapper host, WindowInsets insets) {
        super(host, insets);
    }

    @Override
    public InsetsWrapper consumeStableInsets() {
        return InsetsWrapper.fromPlatform(this.platformInsets.consumeStableInsets(), null);
    }

    @Override
    public InsetsWrapper consumeSystemInsets() {
        return InsetsWrapper.fromPlatform(this.platformInsets.consumeSystemWindowInsets(), null);
    }

    @Override
    public final InsetsValues getStableInsets() {
        // The cache is filled on first read; a value from setStableInsets takes its place, and
        // setting null makes the next read load from the platform again.
        if (this.stableInsetsCache == null) {
            WindowInsets insets = this.platformInsets;
            this.stableInsetsCache = InsetsValues.of(insets.getStableInsetLeft(), insets.getStableInsetTop(), insets.getStableInsetRight(), insets.getStableInsetBottom());
        }

        return this.stableInsetsCache;
    }

    @Override
    public boolean isInsetsConsumed() {
        return this.platformInsets.isConsumed();
    }

    @Override
    public void setStableInsets(InsetsValues insets) {
        this.stableInsetsCache = insets;
    }
}
