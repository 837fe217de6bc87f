/*
 * A single shared instance with a private constructor and no state.
 */
package unnamed;

/** The app's in-memory cache. */
public final class InMemoryAppCache {
    public static final InMemoryAppCache INSTANCE = new InMemoryAppCache();

    private InMemoryAppCache() {
    }
}
