/*
 * Holds a label, an int kind, a value string and a set of tags, all fixed at construction.
 */
package unnamed;

import java.util.Set;

public final class KeyInfo {
    public final int kind;
    public final String label;
    public final String value;
    public final Set tags;

    public KeyInfo(String label, int kind, String value, Set tags) {
        this.kind = kind;
        this.label = label;
        this.value = value;
        this.tags = tags;
    }
}
