/*
 * A runnable that hands barcode results to the session's callback, with the bitmap encoded as JPEG
 * when there is one, and then releases the bitmap and the frame.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** Delivers results off the camera thread, with the bitmap as JPEG, then releases the frame. */
public final class ResultDeliveryTask implements Runnable {
    private final Bitmap bitmap;
    private final CameraFrame frame;
    private final BarcodeScanSession session;
    private final List results;
    private final AtomicBoolean released;

    public ResultDeliveryTask(Bitmap bitmap, CameraFrame frame, BarcodeScanSession session, List results, AtomicBoolean released, Object continuation) {
        this.bitmap = bitmap;
        this.frame = frame;
        this.session = session;
        this.results = results;
        this.released = released;
    }

    @Override
    public void run() {
        try {
            // Without a bitmap, image stays null and the frame's own size is reported.
            byte[] image = null;
            int width = frame.width;
            int height = frame.height;
            if (bitmap != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Quality 100 keeps loss lowest. The reported size then comes from the bitmap,
                // which may differ from the frame.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                image = out.toByteArray();
                width = bitmap.getWidth();
                height = bitmap.getHeight();
            }
            session.resultCallback.onResults(results, image, width, height);
        } finally {
            BarcodeScanSession.release(released, bitmap, frame);
        }
    }
}
