/*
 * Holds a marker's int kind in a final field.
 */
package unnamed;

/** A marker of the given kind in a recorder's timeline. */
public final class MarkerStat {
    public final int kind;

    public MarkerStat(int kind) {
        this.kind = kind;
    }
}
