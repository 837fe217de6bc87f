/*
 * Iterates a list from last to first by starting a list iterator at size and stepping back.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

/** A list seen from its last element to its first. */
final class ReversedIterable implements Iterable {
    private final List list;

    ReversedIterable(List list) {
        this.list = list;
    }

    @Override
    public Iterator iterator() {
        // Each call makes a new iterator, so the list can be walked more than once.
        return new ReversedIterator(list.listIterator(list.size()));
    }
}
