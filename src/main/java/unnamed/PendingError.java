/*
 * An immutable holder for a single error message string.
 */
package unnamed;

public final class PendingError {
    public final String message;

    public PendingError(String message) {
        this.message = message;
    }
}
