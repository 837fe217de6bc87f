package unnamed;

import java.util.Set;
import kotlin.collections.CollectionsKt;

public final class SetConversions {
    private SetConversions() {
    }

    /** The distinct elements in iteration order. */
    public static Set toSet(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }
}
