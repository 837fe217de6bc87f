/*
 * Gson writer that adds writeNull, an alias of nullValue whose IOException still propagates.
 */
package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;

public final class JsonOutput extends JsonWriter {
    public JsonOutput(Writer out) {
        super(out);
    }

    public void writeNull() throws IOException {
        nullValue();
    }
}
