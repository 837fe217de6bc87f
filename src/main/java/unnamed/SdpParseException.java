/*
 * A checked exception for malformed session description text, such as a bad range.
 */
package unnamed;

public final class SdpParseException extends Exception {
    public SdpParseException(String message) {
        super(message);
    }
}
