/*
 * Carries one fixed flag set at construction.
 */
package unnamed;

/** A drop in a session; a partial one leaves the recorders unflushed. */
public final class DropInfo {
    private final boolean partial;

    public DropInfo(boolean partial) {
        this.partial = partial;
    }

    public boolean isPartial() {
        return partial;
    }
}
