/*
 * Turns an input into a pending future, for transforms whose result arrives later.
 */
package unnamed;

public interface AsyncTransform {
    PendingFuture apply(Object input);
}
