/*
 * Release always returns ImmediateFuture.NULL_FUTURE.
 */
package unnamed;

/** Stand-in for an opened camera device: there is nothing to close, so release is done at once. */
public class CameraUnit {
    public PendingFuture release() {
        return ImmediateFuture.NULL_FUTURE;
    }
}
