package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class BatchProcessor {
    /**
     * Joins a batch in order: first, the entries' values, items, last; it stops at the request's
     * limit.
     */
    public List process(BatchRequest request, ArrayList first, LinkedHashMap entries, List items, ArrayList last) {
        List batch = new ArrayList(first);
        batch.addAll(entries.values());
        batch.addAll(items);
        batch.addAll(last);
        return batch.size() > request.limit ? new ArrayList(batch.subList(0, request.limit)) : batch;
    }
}
