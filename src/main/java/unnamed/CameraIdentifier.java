/*
 * Value type wrapping a camera's internal id string.
 */
package unnamed;

/** Identifies one camera by its internal id. */
public final class CameraIdentifier {
    private final String id;

    CameraIdentifier(String id) {
        this.id = id;
    }

    public String internalId() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hashCode use only the id, so two identifiers with the same id act as the
        // same map or set key.
        return other instanceof CameraIdentifier && id.equals(((CameraIdentifier) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
