package unnamed;

/**
 * Stream use case kinds; DEFAULT is what configs report when none is set.
 */
public enum StreamUseCaseType {
    DEFAULT
}
