/*
 * The first call fixes an offset that every later call reuses.
 */
package unnamed;

/** Maps 90 kHz stream timestamps to microseconds, the first one to firstSampleTimestampUs (NO_OFFSET keeps them as they are). */
public final class TimestampAdjusterImpl {
    public static final long NO_OFFSET = Long.MAX_VALUE;
    private final long firstSampleTimestampUs;
    private long offsetUs = -9223372036854775807L;

    public TimestampAdjusterImpl(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }

    public long adjustTsTimestamp(long pts90Khz) {
        // Multiplying before dividing keeps precision: 900000 ticks give 10,000,000 us, and 1 tick
        // gives 11 us.
        long timeUs = pts90Khz * 1000000L / 90000L;
        if (offsetUs == -9223372036854775807L) {
            // Example: firstSampleTimestampUs 0 and a first pts of 900000 give offset -10,000,000,
            // so that sample maps to 0 and a pts of 990000 maps to 1,000,000.
            offsetUs = firstSampleTimestampUs == NO_OFFSET ? 0 : firstSampleTimestampUs - timeUs;
        }
        return timeUs + offsetUs;
    }
}
