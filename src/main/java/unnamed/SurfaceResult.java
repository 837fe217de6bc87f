/*
 * Pairs a result code with the surface it concerns.
 */
package unnamed;

import android.view.Surface;

/** What became of a provided surface: 0 used and done, 1 request cancelled. */
public final class SurfaceResult {
    public final int code;
    public final Surface surface;

    public SurfaceResult(int code, Surface surface) {
        this.code = code;
        this.surface = surface;
    }
}
