/*
 * Callback handed a completer through which it finishes a pending future.
 */
package unnamed;

public interface FutureResolver {
    Object stopAsync(FutureCompleter completer);
}
