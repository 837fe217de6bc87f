/*
 * Maps a time in microseconds to a sample index.
 */
package unnamed;

public interface SampleIndexMapper {
    long toSampleIndex(long timeUs);
}
