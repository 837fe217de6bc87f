/*
 * Interface whose single method returns an ItemValue.
 */
package unnamed;

/** Supplies an item. */
public interface ItemSupplier {
    ItemValue getItem();
}
