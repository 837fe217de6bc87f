package unnamed;

/**
 * A request for one batch; the processor joins its parts.
 */
public final class BatchRequest {
}
