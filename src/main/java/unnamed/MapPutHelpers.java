/*
 * Puts two boxed ints into a map; if the keys are equal, second wins.
 */
package unnamed;

import java.util.Map;

final class MapPutHelpers {
    static void putInts(int first, Map map, String firstKey, int second, String secondKey) {
        map.put(firstKey, first);
        map.put(secondKey, second);
    }
}
