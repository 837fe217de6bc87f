/*
 * A string-keyed option map. retrieveOption gives the default only when the key is absent.
 */
package unnamed;

import java.util.HashMap;

public class ReadableConfig {
    public final HashMap<String, Object> options = new HashMap<>();

    final Object retrieveOption(String key, Object defaultValue) {
        return options.getOrDefault(key, defaultValue);
    }
}
