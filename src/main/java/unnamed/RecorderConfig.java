/*
 * Immutable sizing for StatsRecorder, with a shared standard instance of capacity 16.
 */
package unnamed;

/** How a StatsRecorder is set up: capacity is the number of records it is sized for. */
public final class RecorderConfig {
    public static final RecorderConfig standard = new RecorderConfig(16);

    public final int capacity;

    public RecorderConfig(int capacity) {
        this.capacity = capacity;
    }
}
