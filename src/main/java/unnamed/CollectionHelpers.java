package unnamed;

import java.util.Collection;

final class CollectionHelpers {
    static int sizeOrDefault(Iterable items) {
        return items instanceof Collection ? ((Collection) items).size() : 10;
    }
}
