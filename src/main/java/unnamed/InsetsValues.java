/*
 * Four immutable edge values; of builds a new instance on every call and the class keeps Object's
 * identity equals, so compare fields, not instances.
 */
package unnamed;

public final class InsetsValues {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    private InsetsValues(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static InsetsValues of(int left, int top, int right, int bottom) {
        return new InsetsValues(left, top, right, bottom);
    }
}
