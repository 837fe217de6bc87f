/*
 * Read-only view of the first elementCount slots of an array, always starting at index 0.
 */
package unnamed;

/**
 * A FixedList over the first elementCount slots of an array.
 */
public final class ArrayBackedList extends FixedList {
    /**
     * Shared empty instance with a zero-length array and zero elements.
     */
    public static final ArrayBackedList EMPTY = new ArrayBackedList(new Object[0], 0);
    public final Object[] array;
    public final int elementCount;

    public ArrayBackedList(Object[] array, int elementCount) {
        this.array = array;
        this.elementCount = elementCount;
    }

    @Override
    public Object[] internalArray() {
        return this.array;
    }

    @Override
    public int getStartIndex() {
        return 0;
    }

    @Override
    public int getEndIndex() {
        return this.elementCount;
    }

    @Override
    public Object get(int index) {
        // The index is bounded by elementCount, not by the array length. With 10 slots and a count
        // of 3, index 5 is checked against 3.
        IndexChecks.checkElementIndex(index, this.elementCount);
        return this.array[index];
    }

    @Override
    public int size() {
        return this.elementCount;
    }
}
