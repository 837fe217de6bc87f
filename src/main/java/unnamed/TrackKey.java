/*
 * Equality and hash depend only on id.
 */
package unnamed;

/** A track id as a map key. */
public final class TrackKey {
    public final int id;

    public TrackKey(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        // Equal ids are equal keys, so a freshly built TrackKey finds an entry stored under
        // another instance, as getSourceConfig relies on.
        return other instanceof TrackKey && ((TrackKey) other).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
