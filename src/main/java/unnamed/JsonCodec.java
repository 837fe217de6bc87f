/*
 * Decodes incoming method calls from UTF-8 JSON and encodes results as JSON arrays: a success is
 * [result], an error [code, message, details].
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Method calls as UTF-8 JSON objects {"method", "args"}; envelopes as JSON arrays. */
public final class JsonCodec implements MethodCodec {
    public static final JsonCodec INSTANCE = new JsonCodec();

    @Override
    public Object[] decodeMethodCall(ByteBuffer message) {
        try {
            // Decodes all remaining bytes, leaving the buffer's position at its limit.
            JSONObject call = new JSONObject(StandardCharsets.UTF_8.decode(message).toString());
            Object args = call.opt("args");
            // A missing or explicit null args both become null: {"method":"ping","args":null}
            // gives ["ping", null]; a missing method throws, rethrown as IllegalArgumentException.
            return new Object[] {call.getString("method"), args == JSONObject.NULL ? null : args};
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return encode(new JSONArray().put(JSONObject.wrap(result)));
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        return encode(new JSONArray().put(code).put(JSONObject.wrap(message)).put(JSONObject.wrap(details)));
    }

    private static ByteBuffer encode(JSONArray envelope) {
        // The returned buffer starts at position 0 with its limit at the byte length.
        return ByteBuffer.wrap(envelope.toString().getBytes(StandardCharsets.UTF_8));
    }
}
