/*
 * Links a streaming session's failures to its media period by storing each error on the owner as
 * an IOException that wraps the message and the cause.
 */
package unnamed;

import java.io.IOException;

/** Hears the streaming session and the track loads for its period (owner). */
public final class PeriodListener {
    public final MediaPeriodState owner;

    public PeriodListener(MediaPeriodState owner) {
        this.owner = owner;
    }

    /**
     * A later error replaces an earlier one.
     */
    public void onSessionError(String message, Throwable cause) {
        owner.preparationError = new IOException(message, cause);
    }
}
