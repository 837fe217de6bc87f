package unnamed;

/**
 * A distributor cannot be set as its own fallback.
 */
public final class DistributorConflictException extends Exception {
}
