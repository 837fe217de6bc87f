/*
 * An immutable value holding one byte, targets, passed to onOutputConfigChanged.
 */
package unnamed;

public final class OutputConfig {
    public final byte targets;

    public OutputConfig(byte targets) {
        this.targets = targets;
    }
}
