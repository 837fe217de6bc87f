/*
 * Hash map capacity for expectedSize at load factor 0.75; e.g. 3 gives 5.
 */
package unnamed;

final class CapacityHelpers {
    static int mapCapacity(int expectedSize) {
        return expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75f + 1);
    }
}
