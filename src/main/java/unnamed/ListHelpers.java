package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class ListHelpers {
    static ArrayList plus(Collection first, Collection second) {
        ArrayList joined = new ArrayList(first);
        joined.addAll(second);
        return joined;
    }

    static List toList(Collection items) {
        return new ArrayList(items);
    }
}
