/*
 * Function on raw types that returns an entry's key.
 */
package unnamed;

import java.util.Map;
import java.util.function.Function;

/**
 * Key extractors by tag. Tag 4: the key of a map entry.
 */
public final class TaggedKeyFunction implements Function {
    public TaggedKeyFunction(byte tag) {
    }

    @Override
    public Object apply(Object item) {
        // Every tag takes this path; an item that is not a Map.Entry throws ClassCastException.
        return ((Map.Entry) item).getKey();
    }
}
