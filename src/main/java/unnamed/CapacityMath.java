/*
 * Computes the capacity a growable store needs to hold minCapacity elements.
 */
package unnamed;

final class CapacityMath {
    /** oldCapacity while it holds minCapacity, else grown by half plus one, or to the next power of two when that is more. */
    static int expandedCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity <= oldCapacity) {
            return oldCapacity;
        }
        int capacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (capacity < minCapacity) {
            // Example: old 10, min 20 gives 10+5+1=16, too small, so highestOneBit(19)<<1 = 32.
            capacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        // A negative value means int overflow, so it is capped at Integer.MAX_VALUE.
        return capacity < 0 ? Integer.MAX_VALUE : capacity;
    }
}
