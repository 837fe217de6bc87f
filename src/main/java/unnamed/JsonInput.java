/*
 * Gson reader whose peek and nextNull I/O failures are rethrown unchecked as JsonParseFailure.
 */
package unnamed;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;

/**
 * A JSON reader whose tokens are numbered from 1 in the order of Gson's JsonToken, so 9 is a null.
 */
public final class JsonInput extends JsonReader {
    public JsonInput(Reader in) {
        super(in);
    }

    public int peekToken() {
        try {
            // Example: BEGIN_ARRAY gives 1 and END_DOCUMENT gives 10.
            return peek().ordinal() + 1;
        } catch (IOException e) {
            throw new JsonParseFailure(e);
        }
    }

    public void skipNull() {
        try {
            // A non-null next token makes Gson throw IllegalStateException, which is not wrapped.
            nextNull();
        } catch (IOException e) {
            throw new JsonParseFailure(e);
        }
    }
}
