/*
 * Argument check that returns a non-negative value unchanged. A negative value throws
 * IllegalArgumentException naming the argument, e.g. "count cannot be negative but was: -2".
 */
package unnamed;

final class ArgChecks {
    static int checkNonnegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
