/*
 * Concatenates the parts of a batch into one new list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class BatchProcessor {
    /**
     * Joins a batch in order: first, the entries' values, items, last.
     */
    public List process(BatchRequest request, ArrayList first, LinkedHashMap entries, List items, ArrayList last) {
        // Starting from a copy of first leaves all inputs unmodified. The map's values follow the
        // LinkedHashMap's insertion order.
        List batch = new ArrayList(first);
        batch.addAll(entries.values());
        batch.addAll(items);
        batch.addAll(last);
        return batch;
    }
}
