/*
 * Keeps a sorted copy of a list, ordered by keys from a TaggedKeyFunction with tag 4 compared in
 * natural order.
 */
package unnamed;

import java.util.List;

public final class SortedItemList {
    public static final KeyedOrdering ORDERING;
    public final ArrayBackedList items;

    static {
        NaturalOrder naturalOrder = NaturalOrder.INSTANCE;
        TaggedKeyFunction keyFunction = new TaggedKeyFunction((byte) 4);
        ORDERING = new KeyedOrdering(keyFunction, naturalOrder);
        new SortedItemList(ArrayBackedList.EMPTY);
    }

    public SortedItemList(List list) {
        this.items = FixedList.sortedCopy(ORDERING, list);
    }
}
