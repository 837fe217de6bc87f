/*
 * Base for read-only random-access lists that view a slice of an array; subclasses supply the
 * array, the slice bounds, size and get, and this class builds iterators, sub-lists and array
 * copies from them.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.RandomAccess;

/**
 * An immutable list over a range [getStartIndex, getEndIndex) of an internal array.
 */
public abstract class FixedList extends AbstractList implements RandomAccess {
    public static final FixedListIterator EMPTY_ITERATOR = new FixedListIterator(null, 0, 0);

    public abstract Object[] internalArray();

    public abstract int getStartIndex();

    public abstract int getEndIndex();

    /**
     * Sorts a fresh copy of the list's elements and wraps that array without copying it again;
     * Arrays.sort is stable, so equal elements keep their list order.
     */
    public static ArrayBackedList sortedCopy(Comparator ordering, List list) {
        Object[] array = list.toArray();
        Arrays.sort(array, ordering);
        return ListFactory.asImmutableList(array.length, array);
    }

    @Override
    public FixedListIterator listIterator(int index) {
        return isEmpty() ? EMPTY_ITERATOR : new FixedListIterator(this, size(), index);
    }

    @Override
    public FixedList subList(int fromIndex, int toIndex) {
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, size());
        return fromIndex == toIndex ? ArrayBackedList.EMPTY : new ImmutableSubList(this, fromIndex, toIndex - fromIndex);
    }

    @Override
    public Object[] toArray() {
        return Arrays.copyOfRange(internalArray(), getStartIndex(), getEndIndex());
    }
}
