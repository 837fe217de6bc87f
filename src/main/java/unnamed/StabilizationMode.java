/*
 * Reordering the constants changes any comparison that uses their ordinals.
 */
package unnamed;

/** Ordered from weakest to strongest request. */
public enum StabilizationMode {
    UNSPECIFIED, ON, PREVIEW
}
