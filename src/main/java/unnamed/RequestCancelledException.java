/*
 * An unchecked exception carrying a message about a cancelled request.
 */
package unnamed;

public final class RequestCancelledException extends RuntimeException {
    public RequestCancelledException(String message) {
        super(message);
    }
}
