/*
 * Concatenates two collections into a new ArrayList, first's elements then second's, keeping
 * duplicates.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

final class ListHelpers {
    static ArrayList plus(Collection first, Collection second) {
        ArrayList joined = new ArrayList(first);
        joined.addAll(second);
        return joined;
    }
}
