package unnamed;

public final class DynamicRangeSpec {
    static final DynamicRangeSpec SDR = new DynamicRangeSpec(8);
    static final DynamicRangeSpec HDR_10_BIT = new DynamicRangeSpec(10);

    final int bitDepth;

    private DynamicRangeSpec(int bitDepth) {
        this.bitDepth = bitDepth;
    }
}
