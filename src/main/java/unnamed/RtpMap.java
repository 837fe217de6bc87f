/*
 * Holds only the media encoding name.
 */
package unnamed;

/** An SDP "rtpmap" attribute's media encoding. */
public final class RtpMap {
    public final String mediaEncoding;

    public RtpMap(String mediaEncoding) {
        this.mediaEncoding = mediaEncoding;
    }
}
