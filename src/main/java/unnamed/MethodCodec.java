/*
 * Converts between binary messages and method calls, decoding incoming calls and encoding success
 * or error replies.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface MethodCodec {
    /** The method name and its arguments. */
    Object[] decodeMethodCall(ByteBuffer message);

    ByteBuffer encodeSuccessEnvelope(Object result);

    ByteBuffer encodeErrorEnvelope(String code, String message, Object details);
}
