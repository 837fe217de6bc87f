/*
 * Kotlin's shared read-only empty list, kept in one static field.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** The shared empty list. */
final class EmptyListSingleton {
    static final List INSTANCE = CollectionsKt.emptyList();

    private EmptyListSingleton() {
    }
}
