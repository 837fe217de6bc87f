/*
 * Owns one bitmap and frees it on close; after close the bitmap must not be drawn or read.
 */
package unnamed;

import android.graphics.Bitmap;

/** A camera image; the pixels are null when the frame carries no image. */
public class ImageFrame {
    private final Bitmap image;

    public ImageFrame(Bitmap image) {
        this.image = image;
    }

    public Bitmap image() {
        return image;
    }

    public void close() {
        if (image != null) {
            image.recycle();
        }
    }
}
