/*
 * Base for JSON codecs. A subclass reads one value from a JsonInput and writes one to a
 * JsonOutput, and its read may fail with URL, host or parse errors.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/**
 * Converts values of one type from and to JSON.
 */
public abstract class ValueAdapter {
    public abstract Object read(JsonInput reader) throws MalformedURLException, UnknownHostException, JsonParseFailure;

    public abstract void write(JsonOutput writer, Object value) throws IOException;
}
