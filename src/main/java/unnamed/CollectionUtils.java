/*
 * Static wrappers over Kotlin collection helpers for capacity sizing and sorting.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The size of a collection, else 10 as a capacity guess. */
    public static int sizeOrDefault(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }

    /** A sorted copy, in natural order. */
    public static List toSortedList(Iterable items) {
        // Returns a new list and leaves the input unchanged; elements must be mutually comparable.
        return CollectionsKt.sorted(items);
    }
}
