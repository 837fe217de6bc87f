/*
 * Presents a window of length elements of a parent FixedList, starting offset elements into it,
 * without copying. It shares the parent's array and start, and maps each index by adding offset.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class ImmutableSubList extends FixedList {
    public final transient int length;
    public final FixedList parentList;
    public final transient int offset;

    public ImmutableSubList(FixedList parentList, int offset, int length) {
        this.parentList = parentList;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object[] internalArray() {
        return this.parentList.internalArray();
    }

    @Override
    public final int getEndIndex() {
        // Bounds are in the shared array: parent start 2, offset 3 and length 4 give start 5 and
        // end 9.
        return this.parentList.getStartIndex() + this.offset + this.length;
    }

    @Override
    public final int getStartIndex() {
        return this.parentList.getStartIndex() + this.offset;
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkElementIndex(index, this.length);
        return this.parentList.get(index + this.offset);
    }

    @Override
    public final Iterator iterator() {
        return this.listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return this.listIterator(0);
    }

    @Override
    public final FixedList subList(int fromIndex, int toIndex) {
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, this.length);
        // Checked against this view's length, then shifted, so a sublist of a sublist is built
        // directly on the parent instead of nesting views.
        return this.parentList.subList(fromIndex + this.offset, toIndex + this.offset);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
