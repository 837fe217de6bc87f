package unnamed;

/**
 * Marks what an action menu item view gets its popup through.
 */
public interface PopupCallbackProvider {
}
