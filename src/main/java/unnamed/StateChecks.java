/*
 * Precondition helpers that return normally when the flag is true and throw carrying the given
 * message when it is false.
 */
package unnamed;

final class StateChecks {
    /**
     * Argument checks throw IllegalArgumentException.
     */
    static void checkArgument(String message, boolean valid) {
        if (!valid) {
            throw new IllegalArgumentException(message);
        }
    }

    /** A null message throws a bare IllegalStateException. */
    static void checkState(String message, boolean valid) {
        if (!valid) {
            throw new IllegalStateException(message);
        }
    }
}
