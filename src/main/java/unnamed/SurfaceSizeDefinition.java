/*
 * Size thresholds that transformSurfaceConfig uses for size classes: an area at most analysisSize
 * is class 0, at most previewSize is class 1, and at most recordSize is class 2.
 */
package unnamed;

import android.util.Size;

import java.util.LinkedHashMap;

final class SurfaceSizeDefinition {
    final Size analysisSize, previewSize, recordSize;
    /**
     * maximumSizeMap maps a format to its largest size and is read with a Size cast.
     * generateSurfaceSizeDefinition leaves the other maps empty.
     */
    final LinkedHashMap smallSizeMap, mediumSizeMap, maximumSizeMap, maximum4x3SizeMap, ultraMaximumSizeMap, extraSizeMap;

    SurfaceSizeDefinition(Size analysisSize, LinkedHashMap smallSizeMap, Size previewSize, LinkedHashMap mediumSizeMap, Size recordSize,
            LinkedHashMap maximumSizeMap, LinkedHashMap maximum4x3SizeMap, LinkedHashMap ultraMaximumSizeMap, LinkedHashMap extraSizeMap) {
        this.analysisSize = analysisSize;
        this.smallSizeMap = smallSizeMap;
        this.previewSize = previewSize;
        this.mediumSizeMap = mediumSizeMap;
        this.recordSize = recordSize;
        this.maximumSizeMap = maximumSizeMap;
        this.maximum4x3SizeMap = maximum4x3SizeMap;
        this.ultraMaximumSizeMap = ultraMaximumSizeMap;
        this.extraSizeMap = extraSizeMap;
    }
}
