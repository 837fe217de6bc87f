/*
 * Index access over the stored list, not a copy; get throws outside 0 to count()-1.
 */
package unnamed;

import java.util.List;

public final class EntryList {
    public final List<StatEntry> items;

    public EntryList(List<StatEntry> items) {
        this.items = items;
    }

    public int count() {
        return items.size();
    }

    public StatEntry get(int index) {
        return items.get(index);
    }
}
