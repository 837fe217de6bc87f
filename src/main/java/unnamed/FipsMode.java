/*
 * Static atomic flag, off by default, readable and settable from any thread.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** The process-wide FIPS switch: when on, only FIPS-approved algorithms and providers are used. */
public final class FipsMode {
    public static final AtomicBoolean ENABLED = new AtomicBoolean();

    private FipsMode() {}
}
