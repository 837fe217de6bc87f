/*
 * Always throws, wrapping the cause in an unchecked RuntimeException with the message.
 */
package unnamed;

public final class ErrorHelper {
    public static void raise(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }
}
