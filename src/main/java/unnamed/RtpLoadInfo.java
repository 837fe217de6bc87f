/*
 * Wraps the loadable task of one RTP load.
 */
package unnamed;

public final class RtpLoadInfo {
    public final LoadableTask loadable;

    public RtpLoadInfo(LoadableTask loadable) {
        this.loadable = loadable;
    }
}
