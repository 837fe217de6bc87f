/*
 * Unchecked exception carrying a JSON I/O failure as its cause.
 */
package unnamed;

public final class JsonParseFailure extends RuntimeException {
    public JsonParseFailure(Throwable cause) {
        super(cause);
    }
}
