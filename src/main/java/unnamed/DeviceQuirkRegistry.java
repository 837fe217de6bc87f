/*
 * One process-wide static map, keyed by each quirk's class.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The quirks of this device by class; a quirk absent here does not apply. */
final class DeviceQuirkRegistry {
    static final Map<Class<?>, Object> quirks = new HashMap<>();
}
