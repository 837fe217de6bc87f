/*
 * Holds one input content object as an untyped final reference.
 */
package unnamed;

public final class InputContentWrapper {
    public final Object info;

    public InputContentWrapper(Object info) {
        this.info = info;
    }
}
