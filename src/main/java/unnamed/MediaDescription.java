/*
 * Holds the RtpMap of one media description.
 */
package unnamed;

public final class MediaDescription {
    public final RtpMap rtpMap;

    public MediaDescription(RtpMap rtpMap) {
        this.rtpMap = rtpMap;
    }
}
