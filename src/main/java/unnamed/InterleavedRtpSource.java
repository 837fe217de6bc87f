/*
 * Serves RTP data that arrives interleaved over TCP as a readable source. read drains byte arrays
 * placed on the packets queue and keeps any part of a packet that did not fit in pending for the
 * next call. open records the URI port, which getTransport turns into a pair of interleaved
 * channels.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class InterleavedRtpSource extends AbstractDataSource implements RtpChannel {

  public final LinkedBlockingQueue packets;
  /**
   * Leftover bytes from the last received packet, drained fully before the queue is polled again.
   */
  public byte[] pending;
  public int port;

  public InterleavedRtpSource() {
    super(true);
    packets = new LinkedBlockingQueue();
    pending = new byte[0];
    this.port = -1;
  }

  @Override
  public final int getLocalPort() {
    return this.port;
  }

  @Override
  public final InterleavedRtpSource getInterleavedReceiver() {
    return this;
  }

  @Override
  public final void close() {}

  @Override
  public final long open(SourceSpec dataSpec) {
    // getTransport needs this port, because its state check fails while port is still -1.
    port = dataSpec.uri.getPort();
    return -1;
  }

  @Override
  public final int read(byte[] buffer, int offset, int length) {
    if (length == 0) {
      return 0;
    }
    // Example: with length 10 and 4 pending bytes, 4 are copied here and at most one queued packet
    // then supplies up to 6 more, so one call never takes more than one packet.
    int copied = Math.min(length, pending.length);
    System.arraycopy(pending, 0, buffer, offset, copied);
    pending = Arrays.copyOfRange(pending, copied, pending.length);
    if (copied == length) {
      return copied;
    }
    try {
      // Waits up to 8 seconds for a packet, and returns -1 on timeout.
      byte[] received = (byte[]) packets.poll(8000L, TimeUnit.MILLISECONDS);
      if (received == null) {
        return -1;
      }
      int extra = Math.min(length - copied, received.length);
      System.arraycopy(received, 0, buffer, offset + copied, extra);
      // Pending is empty at this point because all of it was copied above, so the unread tail of
      // this packet simply replaces it.
      if (extra < received.length) {
        pending = Arrays.copyOfRange(received, extra, received.length);
      }
      return copied + extra;
    } catch (InterruptedException e) {
      // Restores the interrupt flag so callers can still see it.
      Thread.currentThread().interrupt();
      return -1;
    }
  }

  @Override
  public final Uri getUri() {
    return null;
  }

  @Override
  public final boolean usesUdp() {
    return false;
  }

  @Override
  public final String getTransport() {
    Checks.checkState(port != -1);
    // The channels are port and port + 1, for example 5 and 6 for port 5.
    return StringConcat.joinInts("RTP/AVP/TCP;unicast;interleaved=", "-", port, port + 1);
  }
}
