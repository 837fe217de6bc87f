/*
 * Keys are recomputed on every comparison, so a sort calls keyFunction twice per comparison; with
 * String::length and natural order, "ab" against "c" compares 2 to 1 and is positive.
 */
package unnamed;

import java.util.Comparator;
import java.util.function.Function;

/**
 * Orders values by comparing their keys with the given key order.
 */
public final class KeyedOrdering implements Comparator {
    public final Function keyFunction;
    public final Comparator keyOrder;

    public KeyedOrdering(Function keyFunction, Comparator keyOrder) {
        this.keyFunction = keyFunction;
        this.keyOrder = keyOrder;
    }

    @Override
    public int compare(Object left, Object right) {
        return this.keyOrder.compare(this.keyFunction.apply(left), this.keyFunction.apply(right));
    }
}
