/*
 * Pairs a ByteBuffer with a tag that is narrowed to a byte at construction.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class TaggedBuffer {

  public final byte tag;
  public final ByteBuffer buffer;

  public TaggedBuffer(int tag, ByteBuffer buffer) {
    this.tag = (byte) tag;
    this.buffer = buffer;
  }
}
