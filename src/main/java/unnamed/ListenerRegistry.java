/*
 * Keeps listeners in a copy-on-write list, so iteration sees a snapshot while others add;
 * duplicates are kept.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {
    public final CopyOnWriteArrayList<ListenerAdapter> listeners = new CopyOnWriteArrayList<>();

    public void addListener(ListenerAdapter listener) {
        listeners.add(listener);
    }
}
