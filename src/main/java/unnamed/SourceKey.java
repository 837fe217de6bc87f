/*
 * A value key: equal ids give equal keys and hash codes. For example, SourceKey(3) finds an entry
 * stored under another SourceKey(3).
 */
package unnamed;

/** A source id as a map key. */
public final class SourceKey {
    public final int id;

    public SourceKey(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SourceKey && ((SourceKey) other).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
