/*
 * Single-method interface whose call returns an Object.
 */
package unnamed;

/**
 * A unit of work that may throw any throwable, checked ones included, without declaring it.
 */
public interface ThrowingCallable {
    Object call();
}
