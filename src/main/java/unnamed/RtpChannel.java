/*
 * Describes where a channel's packets arrive: a local UDP port or an interleaved receiver, plus
 * its transport string.
 */
package unnamed;

/**
 * A channel that RTP packets arrive on, over UDP or interleaved in the RTSP connection.
 */
public interface RtpChannel {
    int getLocalPort();

    InterleavedRtpSource getInterleavedReceiver();

    String getTransport();

    boolean usesUdp();
}
