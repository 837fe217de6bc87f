/*
 * Turns a Rect's width and height into a Size, e.g. left 10, right 110 gives width 100.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Size;

final class GeometryUtils {
    static Size rectToSize(Rect rect) {
        return new Size(rect.width(), rect.height());
    }
}
