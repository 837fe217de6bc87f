/*
 * Two fixed instances that differ by bit depth; with no equals override, sets match them by
 * identity.
 */
package unnamed;

public final class DynamicRangeSpec {
    public static final DynamicRangeSpec SDR = new DynamicRangeSpec(8);
    public static final DynamicRangeSpec HDR_10_BIT = new DynamicRangeSpec(10);

    final int bitDepth;

    private DynamicRangeSpec(int bitDepth) {
        this.bitDepth = bitDepth;
    }
}
