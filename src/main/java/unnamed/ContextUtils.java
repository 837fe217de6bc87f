/*
 * Bitmap helper; the copy is immutable and the source is left unchanged.
 */
package unnamed;

import android.graphics.Bitmap;

public final class ContextUtils {
    /** An ARGB_8888 copy, the form the barcode reader takes. */
    public static Bitmap transform(Bitmap source) {
        return source.copy(Bitmap.Config.ARGB_8888, false);
    }
}
