/*
 * Chooses stream sizes for a camera's use cases by matching candidate surfaces against the
 * device's supported surface combinations. resolveSpecs tries each mix of candidate sizes, turns
 * each size into a typed size class through transformSurfaceConfig, and returns the first mix
 * whose lowest frame rate meets the target and that fits some combination in the active list. The
 * size classes rest on a size definition built lazily from the display and the camera's largest
 * resolutions. applyFeatureSettings picks which combination list later searches use.
 */
package unnamed;

import android.util.Range;
import android.util.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** One camera's surface combinations: each surface needs its own slot of its type and an equal or larger size class. */
public final class SurfaceCombinationTable {
    final DisplayInfoManager displayInfo;
    final HighSpeedResolver highSpeedResolver;
    final DynamicRangeResolver dynamicRangeResolver;
    final boolean isPreviewStabilizationSupported;
    SurfaceSizeDefinition surfaceSizeDefinition;
    private final CameraInfoHandle cameraInfo;
    private final List<List<SurfaceConfigSpec>> combinations, featureCombinations;
    /**
     * Starts as the plain list; each resolveSpecs call searches whichever list
     * applyFeatureSettings set last.
     */
    private List<List<SurfaceConfigSpec>> activeCombinations;
    private final Map<Size, Integer> maxFrameRates;

    /** maxFrameRates: the highest frame rate per size (30 for sizes it lacks). */
    public SurfaceCombinationTable(CameraInfoHandle cameraInfo, DisplayInfoManager displayInfo, List<List<SurfaceConfigSpec>> combinations,
            List<List<SurfaceConfigSpec>> featureCombinations, Map<Size, Integer> maxFrameRates, List<Size> highSpeedSizes,
            Set<DynamicRangeSpec> dynamicRanges, boolean isPreviewStabilizationSupported) {
        this.cameraInfo = cameraInfo;
        this.displayInfo = displayInfo;
        this.combinations = activeCombinations = combinations;
        this.featureCombinations = featureCombinations;
        this.maxFrameRates = maxFrameRates;
        highSpeedResolver = new HighSpeedResolver(highSpeedSizes);
        dynamicRangeResolver = new DynamicRangeResolver(dynamicRanges);
        this.isPreviewStabilizationSupported = isPreviewStabilizationSupported;
    }

    SurfaceSizeDefinition getSurfaceSizeDefinition() {
        return surfaceSizeDefinition;
    }

    /** Analysis VGA, preview from the display, record up to 1080p, the largest size per format. */
    void generateSurfaceSizeDefinition() {
        LinkedHashMap<Integer, Size> maximum = new LinkedHashMap<>();
        // Only these four formats get an entry; a format with no supported resolution is left out,
        // so its lookup later returns null.
        for (int format : new int[] {34, 35, 256, 4101}) {
            List<Size> sizes = cameraInfo.getSupportedResolutions(format);
            if (!sizes.isEmpty()) {
                maximum.put(format, Collections.max(sizes, Comparator.comparingLong(SurfaceCombinationTable::area)));
            }
        }
        // The record size is format 34's largest size capped at 1920x1080: a 3840x2160 maximum
        // gives 1920x1080, a 1280x720 maximum stays, and a missing entry falls back to 1920x1080.
        Size record = maximum.getOrDefault(34, new Size(1920, 1080));
        surfaceSizeDefinition = new SurfaceSizeDefinition(new Size(640, 480), new LinkedHashMap(), displayInfo.getPreviewSize(), new LinkedHashMap(),
                area(record) > 1920 * 1080 ? new Size(1920, 1080) : record, maximum, new LinkedHashMap(), new LinkedHashMap(), new LinkedHashMap());
    }

    SurfaceConfigSpec transformSurfaceConfig(int cameraMode, int format, Size size, StreamUseCaseType streamUseCase) {
        if (surfaceSizeDefinition == null) {
            generateSurfaceSizeDefinition();
        }
        SurfaceSizeDefinition d = surfaceSizeDefinition;
        Size maximum = (Size) d.maximumSizeMap.get(format);
        long a = area(size);
        // Classes rise by area through analysis, preview, record and the format's maximum, with 4
        // above that; with a smaller preview, 640x480 (307200) is class 0 and 1920x1080 (2073600)
        // is class 2. A format without a maximum never reaches 4.
        int sizeClass = a <= area(d.analysisSize) ? 0 : a <= area(d.previewSize) ? 1 : a <= area(d.recordSize) ? 2
                : maximum == null || a <= area(maximum) ? 3 : 4;
        // Formats 35, 256 and 4101 become types 1, 2 and 3, any other format type 0; cameraMode
        // and the stream use case play no part.
        return new SurfaceConfigSpec(format == 35 ? 1 : format == 256 ? 2 : format == 4101 ? 3 : 0, sizeClass);
    }

    /** The overlap of two ranges; if none, the current one stays unless strict. */
    static Range<Integer> mergeFpsRange(Range<Integer> range, Range<Integer> current, boolean strict) {
        if (StreamSpec.FRAME_RATE_RANGE_UNSPECIFIED.equals(range)) {
            return current;
        }
        if (StreamSpec.FRAME_RATE_RANGE_UNSPECIFIED.equals(current)) {
            return range;
        }
        // Range.intersect throws when the ranges do not overlap: [10,20] with [15,30] gives
        // [15,20], while [10,12] with [15,30] keeps current, or rethrows if strict.
        try {
            return current.intersect(range);
        } catch (IllegalArgumentException e) {
            if (strict) {
                throw e;
            }
            return current;
        }
    }

    void applyFeatureSettings(CombinationSettings settings) {
        activeCombinations = settings.withFeatureCombo ? featureCombinations : combinations;
    }

    /** The first sizes, tried in priority order, that fit and reach the target (upper if strict) fps. Configs without sizes get none. */
    ResolvedSpecs resolveSpecs(CombinationSettings settings, List<AttachedSurfaceInfo> attached, Map<UseCaseConfigHandle, List<Size>> sizes,
            List<UseCaseConfigHandle> configs, List<Integer> order, Map<UseCaseConfigHandle, DynamicRangeSpec> ranges) {
        Range<Integer> target = settings.targetFps;
        List<SurfaceConfigSpec> attachedSurfaces = new ArrayList<>();
        LinkedHashMap<AttachedSurfaceInfo, StreamSpec> attachedSpecs = new LinkedHashMap<>();
        int attachedFps = Integer.MAX_VALUE;
        for (AttachedSurfaceInfo info : attached) {
            attachedSurfaces.add(info.surfaceConfig);
            attachedFps = Math.min(attachedFps, maxFrameRates.getOrDefault(info.size, 30));
            // Attached surfaces keep their own size and range, take the target fps, and are
            // returned with whichever mix is chosen.
            attachedSpecs.put(info, new StreamSpec(info.size, info.dynamicRange, target, info.implementationOptions));
        }
        List<UseCaseConfigHandle> pending = new ArrayList<>();
        for (int index : order) {
            if (!sizes.get(configs.get(index)).isEmpty()) {
                pending.add(configs.get(index));
            }
        }
        // choice works as an odometer over the pending size lists, the last digit turning fastest,
        // so earlier configs in order keep their first sizes longest; two configs with two sizes
        // each are tried as (0,0), (0,1), (1,0), (1,1).
        int[] choice = new int[pending.size()];
        // The loop ends once the odometer wraps past its first digit and leaves k at -1; with no
        // pending config it runs once, for the attached surfaces alone.
        for (int k = 0; k >= 0; ) {
            List<SurfaceConfigSpec> surfaces = new ArrayList<>(attachedSurfaces);
            LinkedHashMap<UseCaseConfigHandle, StreamSpec> specs = new LinkedHashMap<>();
            int fps = attachedFps;
            for (int i = 0; i < choice.length; i++) {
                UseCaseConfigHandle config = pending.get(i);
                Size size = sizes.get(config).get(choice[i]);
                surfaces.add(transformSurfaceConfig(settings.cameraMode, config.getInputFormat(), size, config.getStreamUseCase()));
                fps = Math.min(fps, maxFrameRates.getOrDefault(size, 30));
                specs.put(config, new StreamSpec(size, ranges.get(config), target, null));
            }
            // fps is the lowest maximum rate among all sizes, a size missing from the table
            // counting as 30; against a [15,30] target, 24 passes unless strict, which needs 30.
            if (StreamSpec.FRAME_RATE_RANGE_UNSPECIFIED.equals(target) || fps >= (settings.strictFps ? target.getUpper() : target.getLower())) {
                for (List<SurfaceConfigSpec> combination : activeCombinations) {
                    if (fits(surfaces, 0, combination)) {
                        return new ResolvedSpecs(specs, attachedSpecs, fps);
                    }
                }
            }
            // Advance the last digit, carrying left and resetting each digit that reaches its
            // list's size.
            for (k = choice.length - 1; k >= 0 && ++choice[k] == sizes.get(pending.get(k)).size(); k--) {
                choice[k] = 0;
            }
        }
        throw new IllegalArgumentException("No supported surface combination is found for camera " + cameraInfo.getCameraId());
    }

    /**
     * Backtracking match: surface k takes one unused slot of its type with an equal or larger size
     * class, and the rest must fit the remaining slots; if they fail, k tries its next slot.
     */
    private static boolean fits(List<SurfaceConfigSpec> surfaces, int k, List<SurfaceConfigSpec> slots) {
        if (k == surfaces.size()) {
            return true;
        }
        for (SurfaceConfigSpec slot : slots) {
            if (slot.type == surfaces.get(k).type && surfaces.get(k).sizeClass <= slot.sizeClass) {
                List<SurfaceConfigSpec> rest = new ArrayList<>(slots);
                rest.remove(slot);
                if (fits(surfaces, k + 1, rest)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static long area(Size size) {
        // Widened to long before multiplying so large sizes cannot overflow int.
        return (long) size.getWidth() * size.getHeight();
    }
}
