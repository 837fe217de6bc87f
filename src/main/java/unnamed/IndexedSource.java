package unnamed;

/**
 * Something a TypedIndex points into.
 */
public interface IndexedSource {
}
