/*
 * Base for inset implementations: keeps the platform WindowInsets and leaves consuming, reading
 * and setting stable insets to subclasses, whose consume methods hand back an InsetsWrapper.
 */
package unnamed;

import android.view.WindowInsets;

public abstract class InsetsImplBase {
    public final WindowInsets platformInsets;

    public InsetsImplBase(InsetsWrapper host, WindowInsets platformInsets) {
        this.platformInsets = platformInsets;
    }

    public abstract InsetsWrapper consumeStableInsets();

    public abstract InsetsWrapper consumeSystemInsets();

    public abstract InsetsValues getStableInsets();

    public abstract boolean isInsetsConsumed();

    public abstract void setStableInsets(InsetsValues insets);
}
