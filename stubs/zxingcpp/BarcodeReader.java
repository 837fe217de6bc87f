// Stand-in for zxing-cpp's Android barcode reader (package zxingcpp): hands the decoding to zxing core
// (com.google.zxing), reading every code in the cropped, rotated image.
package zxingcpp;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.ArrayList;
import java.util.List;

import unnamed.CameraFrame;

public class BarcodeReader {
    public List<Result> read(CameraFrame frame) {
        return read(frame.delegate.image(), frame.getCropRect(), frame.imageInfo.getRotationDegrees());
    }

    /** Decodes the crop of bitmap turned clockwise by rotation degrees. */
    public List<Result> read(Bitmap bitmap, Rect crop, int rotation) {
        int w = crop.width();
        int h = crop.height();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, crop.left, crop.top, w, h);
        boolean turned = rotation % 180 != 0;
        int outWidth = turned ? h : w;
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int index;
                switch (rotation % 360) {
                    case 90: index = x * outWidth + h - 1 - y; break;
                    case 180: index = (h - 1 - y) * outWidth + w - 1 - x; break;
                    case 270: index = (w - 1 - x) * outWidth + y; break;
                    default: index = y * outWidth + x;
                }
                out[index] = pixels[y * w + x];
            }
        }
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(outWidth, turned ? w : h, out)));
        List<Result> results = new ArrayList<>();
        try {
            for (com.google.zxing.Result found : new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(image)) {
                Rect box = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
                for (ResultPoint point : found.getResultPoints()) {
                    int x = (int) point.getX();
                    int y = (int) point.getY();
                    box.set(Math.min(box.left, x), Math.min(box.top, y), Math.max(box.right, x), Math.max(box.bottom, y));
                }
                // Error is always null here, while zxing-cpp can report failed reads in it.
                results.add(new Result(found.getText(), found.getBarcodeFormat().name(), box, null));
            }
        } catch (NotFoundException e) {
            // No code in the image.
        }
        return results;
    }

    public static class Result {
        private final String text;
        private final String format;
        private final Rect position;
        private final Error error;

        public Result(String text, String format, Rect position, Error error) {
            this.text = text;
            this.format = format;
            this.position = position;
            this.error = error;
        }

        public String getText() {
            return text;
        }

        public String getFormat() {
            return format;
        }

        public Rect getPosition() {
            return position;
        }

        public Error getError() {
            return error;
        }
    }

    public static class Error {
        private final String message;

        public Error(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
