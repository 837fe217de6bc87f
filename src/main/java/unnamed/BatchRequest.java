package unnamed;

/**
 * A batch of at most limit elements.
 */
public final class BatchRequest {
    public final int limit;

    public BatchRequest(int limit) {
        this.limit = limit;
    }
}
