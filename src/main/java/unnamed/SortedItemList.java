package unnamed;

import java.util.List;

public final class SortedItemList {
    public static final KeyedOrdering ORDERING;
    public final ArrayBackedList items;

    static {
        NaturalOrder naturalOrder = NaturalOrder.INSTANCE;
        TaggedKeyFunction keyFunction = new TaggedKeyFunction((byte) 4);
        ORDERING = new KeyedOrdering(keyFunction, naturalOrder);
        FixedListIterator emptyIterator = FixedList.EMPTY_ITERATOR;
        ArrayBackedList emptyList = ArrayBackedList.EMPTY;
        new SortedItemList(emptyList);
        String platformLabel = PlatformUtils.PLATFORM_LABEL;
    }

    public SortedItemList(List list) {
        // Holds the result of sortedCopy in ORDERING, ordered by key and then in natural order,
        // not the list passed in.
        this.items = FixedList.sortedCopy(ORDERING, list);
    }
}
