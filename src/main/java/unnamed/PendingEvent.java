package unnamed;

import java.util.HashMap;

/** An event for the event channel, a map of its fields. */
public final class PendingEvent extends HashMap<String, Object> {
}
