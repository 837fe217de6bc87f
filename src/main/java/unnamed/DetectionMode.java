/*
 * Two-value setting choosing how detection runs.
 */
package unnamed;

public enum DetectionMode {
    NORMAL,
    NO_DUPLICATES
}
