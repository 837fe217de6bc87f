/*
 * A parsed session description: session-level attributes by name, plus the media descriptions.
 */
package unnamed;

import java.util.Map;

public final class SessionDescription {
    public final Map<String, String> attributes;
    public final ArrayBackedList mediaDescriptions;

    public SessionDescription(Map<String, String> attributes, ArrayBackedList mediaDescriptions) {
        this.attributes = attributes;
        this.mediaDescriptions = mediaDescriptions;
    }
}
