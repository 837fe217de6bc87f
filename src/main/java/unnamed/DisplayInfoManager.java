/*
 * Computes the preview size once from the display metrics and caches it under a lock.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;

/** The preview size: the display size in landscape, at most 1920x1080. */
public final class DisplayInfoManager {
    final Object lock = new Object();
    Size previewSize;
    private final Context context;

    public DisplayInfoManager(Context context) {
        this.context = context;
    }

    Size computePreviewSize() {
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        // Puts the longer side first, giving a landscape size whatever the current rotation.
        int w = Math.max(m.widthPixels, m.heightPixels), h = Math.min(m.widthPixels, m.heightPixels);
        // Compared by area in long: 2400x1080 exceeds 1920x1080 and gives 1920x1080, while
        // 2000x1000, smaller in area, is returned as is.
        return (long) w * h > 1920 * 1080 ? new Size(1920, 1080) : new Size(w, h);
    }

    Size getPreviewSize() {
        synchronized (lock) {
            // Computed on the first call only; later calls return the cached size even if the
            // display changes.
            if (previewSize == null) {
                previewSize = computePreviewSize();
            }
            return previewSize;
        }
    }
}
