/*
 * Holds one flag: set when the host saved its state, cleared by onHostUpdate.
 */
package unnamed;

/**
 * The host's fragment state: whether it was saved and not yet invalidated by a host update.
 */
public final class FragmentController {
    public boolean stateSaved;

    public void onHostUpdate() {
        this.stateSaved = false;
    }
}
