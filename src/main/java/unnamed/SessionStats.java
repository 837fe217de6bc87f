/*
 * An immutable result. total is a long, so it holds sums beyond int range.
 */
package unnamed;

/** Stats over a set of tracks: how many tracks, and the sum of their values. */
public final class SessionStats {
    public final int tracks;
    public final long total;

    public SessionStats(int tracks, long total) {
        this.tracks = tracks;
        this.total = total;
    }
}
