/*
 * Adapts a ListIterator to Iterator by mapping hasNext and next onto hasPrevious and previous.
 * remove keeps Iterator's default, which throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

/** Walks a list iterator backwards. */
final class ReversedIterator implements Iterator {
    final ListIterator delegate;

    ReversedIterator(ListIterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        return delegate.hasPrevious();
    }

    @Override
    public Object next() {
        // At the start of the list this throws NoSuchElementException, as Iterator requires.
        return delegate.previous();
    }
}
