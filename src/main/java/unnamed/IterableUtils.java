/*
 * Wraps Kotlin's toList and toSet; toSet drops duplicates, so [b, a, b] gives {b, a}.
 */
package unnamed;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

/** Copies of an iterable's elements. */
final class IterableUtils {
    private IterableUtils() {
    }

    static List toList(Iterable items) {
        return CollectionsKt.toList(items);
    }

    /** Keeps the first-seen order. */
    static Set toSet(Iterable items) {
        return CollectionsKt.toSet(items);
    }
}
