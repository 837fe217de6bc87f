/*
 * Pairs an IndexedSource with an int index, both fixed at construction.
 */
package unnamed;

public final class TypedIndex {
    public final IndexedSource target;
    public final int index;

    public TypedIndex(IndexedSource target, int index) {
        this.target = target;
        this.index = index;
    }
}
