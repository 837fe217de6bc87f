package unnamed;

/** An item an ItemSupplier supplies. */
public interface ItemValue {
}
