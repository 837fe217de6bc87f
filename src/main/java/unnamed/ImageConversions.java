/*
 * Copies a camera frame's bitmap into a new immutable bitmap of the same config; the frame must
 * carry an image.
 */
package unnamed;

import android.graphics.Bitmap;

public final class ImageConversions {
    /** A new bitmap with the frame's pixels. */
    public static Bitmap toBitmap(CameraFrame frame) {
        Bitmap image = frame.delegate.image();
        return image.copy(image.getConfig(), false);
    }
}
