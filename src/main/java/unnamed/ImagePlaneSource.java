/*
 * Gives access to one image plane's bytes, row stride and pixel stride.
 */
package unnamed;

import java.nio.ByteBuffer;

/** One plane of an image: its pixels and their layout. */
public interface ImagePlaneSource {
    ByteBuffer getBuffer();

    int getRowStride();

    int getPixelStride();
}
