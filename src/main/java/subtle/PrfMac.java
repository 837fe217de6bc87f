/*
 * Holds a PRF and the number of its output bytes kept as the tag.
 */
package subtle;

/** A MAC: the PRF output cut to tagSize bytes. */
public final class PrfMac {
    public final HmacPrf prf;
    public final int tagSize;

    public PrfMac(HmacPrf prf, int tagSize) {
        this.prf = prf;
        this.tagSize = tagSize;
    }
}
