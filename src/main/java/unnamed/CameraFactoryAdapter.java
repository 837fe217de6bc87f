/*
 * Keeps the camera factory's deduplicated list of ids and replaces it on each update until
 * shutDown is set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** The camera factory's list of available camera ids; once shut down it takes no updates. */
public final class CameraFactoryAdapter {
    public final AtomicBoolean shutDown = new AtomicBoolean();
    private List availableIds = EmptyListSingleton.INSTANCE;

    /** The ids the factory would make available, each once, without changing anything. */
    public List previewAvailableIds(List ids) {
        // LinkedHashSet drops repeats and keeps first-seen order, so [b, a, b] gives [b, a].
        return new ArrayList(new LinkedHashSet(ids));
    }

    public void onCameraIdsUpdated(List ids) {
        // Updates after shutdown throw instead of changing the list.
        if (shutDown.get()) {
            throw new IllegalStateException("CameraFactory is shut down");
        }
        availableIds = previewAvailableIds(ids);
    }

    public Iterable getAvailableIds() {
        // Returns the stored list itself, not a copy.
        return availableIds;
    }
}
