/*
 * Set difference through Kotlin's SetsKt.minus, which returns a new set and leaves both inputs
 * unchanged.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

/** Set arithmetic. */
final class SetUtils {
    private SetUtils() {
    }

    /** The elements of set that are not in removed, in set's order. */
    static Set minus(Set set, Set removed) {
        return SetsKt.minus(set, (Iterable) removed);
    }
}
