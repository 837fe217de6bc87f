/*
 * Surface combination tables per camera id, with a separate lock object.
 */
package unnamed;

import java.util.HashMap;

public final class SurfaceCombinationRegistry {
    final Object lock = new Object();
    public final HashMap<String, SurfaceCombinationTable> combinationsByCameraId = new HashMap<>();
}
