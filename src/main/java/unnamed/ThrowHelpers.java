/*
 * Helpers that always throw and never return normally.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

final class ThrowHelpers {
    static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * Throws the exception from the Kotlin standard library for an unmatched when branch.
     */
    static void throwNoBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }
}
