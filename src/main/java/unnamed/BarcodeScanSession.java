/*
 * Holds per-session scanner settings and callbacks that frames read, plus two static helpers.
 * release frees a frame's bitmap and closes the frame exactly once, even when callers race.
 * matchesFilter tests whether a detected code's centre falls inside any filter window given in
 * normalized image coordinates.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import zxingcpp.BarcodeReader;

/** Scanner state and callbacks shared by the frames of one camera session. */
public final class BarcodeScanSession {
    public DetectionMode scanMode = DetectionMode.NORMAL;
    /**
     * Volatile, so a throttle change made on one thread is visible to threads processing frames.
     */
    public volatile boolean throttleActive;
    public long throttleDelayMs;
    public boolean convertToBitmap;
    public boolean dispatchAsync;
    public BarcodeReader reader;
    public List lastTexts;
    public List<RectF> filters;
    public CameraHandle camera;
    public ErrorCallback errorCallback;
    public ResultCallback resultCallback;

    public interface ResultCallback {
        void onResults(List results, byte[] image, int width, int height);
    }

    /** The bitmap is recycled and the frame closed once, whoever calls first. */
    public static void release(AtomicBoolean released, Bitmap bitmap, CameraFrame frame) {
        // compareAndSet lets only the first caller through; later calls do nothing, so the bitmap
        // is never recycled twice.
        if (released.compareAndSet(false, true)) {
            // A null bitmap is allowed, and the frame is still closed.
            if (bitmap != null) {
                bitmap.recycle();
            }
            frame.close();
        }
    }

    /**
     * Filters are windows relative to the image the box is in: the frame's crop, with width and
     * height swapped for 90 and 270 degrees. The code's centre must lie in one.
     */
    public static boolean matchesFilter(List<RectF> filters, BarcodeReader.Result result, CameraFrame frame) {
        Rect box = result.getPosition();
        Rect crop = frame.getCropRect();
        // Rotations of 90 and 270 leave a remainder mod 180, so width and height are swapped.
        boolean turned = frame.imageInfo.getRotationDegrees() % 180 != 0;
        float width = turned ? crop.height() : crop.width();
        float height = turned ? crop.width() : crop.height();
        for (RectF window : filters) {
            // Dividing the centre by the size gives 0 to 1 coordinates. With a 640x480 crop
            // rotated 90 degrees, a centre of (240, 320) maps to (0.5, 0.5).
            if (window.contains(box.exactCenterX() / width, box.exactCenterY() / height)) {
                return true;
            }
        }
        // An empty filter list never matches.
        return false;
    }
}
