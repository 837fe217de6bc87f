/*
 * Decides whether to refuse a camera removal by comparing the removed-id count with the
 * known-camera count.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

/** Vetoes a camera removal that would take away every known camera at once. */
public final class RefreshPolicy {
    public boolean shouldRejectRemoval(Collection cameras, Set removedIds) {
        // For example, 2 cameras with 2 removed ids is rejected. With no cameras, a removal is
        // never rejected.
        return !cameras.isEmpty() && removedIds.size() >= cameras.size();
    }
}
