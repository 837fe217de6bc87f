/*
 * Builds CameraIdentifier objects from an internal camera id. The private constructor prevents
 * instances.
 */
package unnamed;

/** Makes camera identifiers. */
final class ScopeUtils {
    private ScopeUtils() {
    }

    /** Only the internal id identifies a camera; the two other parts are not used here. */
    static CameraIdentifier createIdentifier(String internalId, Object physicalIds, Object extras) {
        return new CameraIdentifier(internalId);
    }
}
