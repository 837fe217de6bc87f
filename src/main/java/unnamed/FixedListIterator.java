/*
 * Walks a FixedList in both directions by index, reading each element through get; every mutating
 * method throws UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * A read-only list iterator over a FixedList.
 */
public final class FixedListIterator implements ListIterator {
    public final FixedList list;
    public final int size;
    /**
     * The index next() would read; previous() reads the one just below it.
     */
    public int position;

    public FixedListIterator(FixedList list, int size, int position) {
        this.list = list;
        this.size = size;
        this.position = position;
    }

    @Override
    public boolean hasNext() {
        // With size 0, as in the shared empty iterator whose list is null, this is false, so the
        // list is never read.
        return position < size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Reads then advances: from position 1 of a size-3 list, next returns element 1 and leaves
        // position at 2, so previous would return element 1 again.
        return list.get(position++);
    }

    @Override
    public boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return list.get(--position);
    }

    @Override
    public int nextIndex() {
        return position;
    }

    @Override
    public int previousIndex() {
        return position - 1;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object o) {
        throw new UnsupportedOperationException();
    }
}
