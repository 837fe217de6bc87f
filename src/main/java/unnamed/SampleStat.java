/*
 * An immutable wrapper around one long sample value.
 */
package unnamed;

/** One sampled value of a session. */
public final class SampleStat {
    public final long value;

    public SampleStat(long value) {
        this.value = value;
    }
}
