/*
 * Builds an immutable list from an array, using the shared EMPTY list whenever count is 0.
 */
package unnamed;

public final class ListFactory {
    /** The list uses the array as is, without copying it. */
    public static ArrayBackedList asImmutableList(int count, Object[] array) {
        return count == 0 ? ArrayBackedList.EMPTY : new ArrayBackedList(array, count);
    }
}
