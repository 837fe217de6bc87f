/*
 * The unit that fits matches: a surface fits a slot with the same type and an equal or smaller
 * size class.
 */
package unnamed;

/** A surface's type (0 PRIV, 1 YUV, 2 JPEG, 3 JPEG_R) and size class (0 VGA, 1 PREVIEW, 2 RECORD, 3 MAXIMUM, 4 larger). */
public final class SurfaceConfigSpec {
    final int type;
    final int sizeClass;

    public SurfaceConfigSpec(int type, int sizeClass) {
        this.type = type;
        this.sizeClass = sizeClass;
    }
}
