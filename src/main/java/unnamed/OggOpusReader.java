/*
 * Reads the header packets of an Ogg stream that carries Opus audio, and computes sample counts
 * for data packets. readHeaders builds the track format from the OPUS_HEAD packet and keeps it in
 * stateHolder.secondary between calls. It later merges comment metadata from the OPUS_TAGS packet
 * into that format once, guarded by commentsParsed, which reset(true) clears.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class OggOpusReader extends OggPayloadReader {

  public static final byte[] OPUS_HEAD = new byte[]{79, 112, 117, 115, 72, 101, 97, 100};
  public static final byte[] OPUS_TAGS = new byte[]{79, 112, 117, 115, 84, 97, 103, 115};

  public boolean commentsParsed;

  @Override
  public final long packetSampleCount(ByteReader packet) {
    byte[] data = packet.data;
    byte b0 = data[0];
    // A one-byte packet passes 0 as the second byte.
    byte b1 = data.length > 1 ? data[1] : (byte) 0;
    long duration = MiscUtil.opusPacketDurationUs(b0, b1);
    // Scales the duration in microseconds to samples; for example, 20000 at a sampleRate of 48000
    // gives 960.
    return this.sampleRate * duration / 1000000L;
  }

  @Override
  public final boolean readHeaders(ByteReader packet, long position, StateHolder stateHolder) throws ParsingException {
    boolean headerCheckPassed = matches(packet, OPUS_HEAD);
    if (headerCheckPassed) {
      byte[] headerBytes = Arrays.copyOf(packet.data, packet.limit);
      // Byte 9 of the header is read unsigned as the channel count.
      int channelCount = headerBytes[9] & 255;
      ArrayList initialData = MiscUtil.opusInitData(headerBytes);
      // The format is built only the first time; if one already exists, the header packet falls
      // through to return true.
      if (stateHolder.secondary == null) {
        TrackFormatBuilder formatBuilder = new TrackFormatBuilder();
        formatBuilder.containerMimeType = MimeUtil.normalize("audio/ogg");
        formatBuilder.sampleMimeType = MimeUtil.normalize("audio/opus");
        formatBuilder.channelCount = channelCount;
        // The sample rate is fixed at 48000, whatever the header holds.
        formatBuilder.sampleRate = 48000;
        formatBuilder.initializationData = initialData;
        stateHolder.secondary = new TrackFormat(formatBuilder);
        return true;
      }
    } else {
      boolean tagsCheckPassed = matches(packet, OPUS_TAGS);
      TrackFormat currentFormat = (TrackFormat) stateHolder.secondary;
      // Any packet that matches neither signature returns false.
      if (!tagsCheckPassed) {
        // A format must already exist once the header packet has been read.
        currentFormat.getClass();
        return false;
      }
      currentFormat.getClass();
      if (!this.commentsParsed) {
        this.commentsParsed = true;
        // Skips the 8-byte OPUS_TAGS signature before the comment header is read.
        packet.skipBytes(8);
        MetadataBundle metadataObj = VorbisUtil.parseMetadata(ListHelper.copyOf((String[]) VorbisUtil.readCommentHeader(packet, false, false).comments));
        // Parsed metadata is merged with any metadata already on the format, which is then
        // replaced by a rebuilt copy.
        if (metadataObj != null) {
          TrackFormatBuilder builder = ((TrackFormat) stateHolder.secondary).buildUpon();
          builder.metadata = metadataObj.merge(((TrackFormat) stateHolder.secondary).metadata);
          stateHolder.secondary = new TrackFormat(builder);
          return true;
        }
      }
    }
    return true;
  }

  @Override
  public final void reset(boolean z) {
    super.reset(z);
    if (z) {
      this.commentsParsed = false;
    }
  }

  /**
   * Compares the next bytes with match without consuming them, restoring the position afterwards;
   * if too few bytes remain, it returns false without reading.
   */
  public static boolean matches(ByteReader packet, byte[] match) {
    if (packet.bytesLeft() < match.length) {
      return false;
    }
    int originalPosition = packet.position;
    byte[] buffer = new byte[match.length];
    packet.readBytes(buffer, 0, match.length);
    packet.setPosition(originalPosition);
    return Arrays.equals(buffer, match);
  }
}
