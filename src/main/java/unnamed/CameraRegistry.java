/*
 * Shared camera bookkeeping: cameras keyed by string id in insertion order, cameras being
 * released, the pending deinit future and its completer, and a lock object.
 */
package unnamed;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class CameraRegistry {
    public final Object lock = new Object();
    public final Map<String, CameraUnit> cameras = new LinkedHashMap<>();
    public final Set<CameraUnit> releasingCameras = new HashSet<>();
    public PendingFuture deinitFuture;
    public FutureCompleter deinitCompleter;
}
