/*
 * Camera frame that wraps an image with a fixed width, height, crop and rotation. Closing the
 * frame closes the wrapped image.
 */
package unnamed;

import android.graphics.Rect;

/** A frame forwarding to its image, with the size, crop and rotation the camera gave it. */
public class CameraFrame {
    public final ImageFrame delegate;
    /**
     * Rotation is held in a nested Info object and read as imageInfo.getRotationDegrees().
     */
    public final Info imageInfo;
    public final int width;
    public final int height;
    private final Rect cropRect;

    public CameraFrame(ImageFrame delegate, int width, int height, Rect cropRect, int rotationDegrees) {
        this.delegate = delegate;
        this.width = width;
        this.height = height;
        this.cropRect = cropRect;
        this.imageInfo = new Info(rotationDegrees);
    }

    public Rect getCropRect() {
        return cropRect;
    }

    public void close() {
        // Closing forwards to the wrapped image, so the frame and its image share one lifetime.
        delegate.close();
    }

    /**
     * Immutable rotation holder; its constructor is package-private, so only code in this package
     * creates one.
     */
    public static final class Info {
        private final int rotationDegrees;

        Info(int rotationDegrees) {
            this.rotationDegrees = rotationDegrees;
        }

        public int getRotationDegrees() {
            return rotationDegrees;
        }
    }
}
