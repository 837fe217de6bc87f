/*
 * Immutable holder of a single generation number.
 */
package unnamed;

public final class ConfigEntry {
    public final int generation;

    public ConfigEntry(int generation) {
        this.generation = generation;
    }
}
