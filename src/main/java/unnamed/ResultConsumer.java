/*
 * Records a surface result, then releases that result's surface.
 */
package unnamed;

import android.view.Surface;

/** Takes a surface's result once the camera no longer uses it, and then releases the surface. */
public final class ResultConsumer {
    public SurfaceResult result;

    public void accept(SurfaceResult result) {
        this.result = result;
        Surface surface = result.surface;
        // Release comes after storing, so result stays readable while its surface is no longer
        // usable.
        surface.release();
    }
}
