/*
 * A future completed at construction with a null value and no error, shared as NULL_FUTURE.
 */
package unnamed;

public final class ImmediateFuture extends PendingFuture {
    public static final PendingFuture NULL_FUTURE = new ImmediateFuture();

    private ImmediateFuture() {
        complete(null, null);
    }
}
