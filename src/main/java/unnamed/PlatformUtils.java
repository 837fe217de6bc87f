/*
 * Numeric helper. For example, clamp(12, 0, 10) is 10, and when min exceeds max the result is min.
 */
package unnamed;

public final class PlatformUtils {
    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
