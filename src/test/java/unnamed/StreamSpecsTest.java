/*
 * Checks how StateHolder.getSuggestedStreamSpecifications turns new and already attached use cases
 * into stream specs for one camera. A registry built by the test holds a surface combination table
 * for camera "0" with one legacy combination and an optional feature-combination table, and a
 * default config supplies the input format for capture type 2. Each test passes use-case lists and
 * either reads each resolution from the result's map or checks which inputs are rejected and with
 * which exception.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static unnamed.UseCaseConfigHandle.*;

import android.graphics.Rect;
import android.util.Size;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The display qualifier gives a 1920x1080 screen, the size the PREVIEW class is measured against.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp")
public class StreamSpecsTest {
    /**
     * Four sizes used both as supported outputs and as expected results.
     */
    static final Size FULL = new Size(4000, 3000), FHD = new Size(1920, 1080), HD = new Size(1280, 720), VGA = new Size(640, 480);
    /**
     * Camera 0 has a 4000x3000 active array; format 34 (ImageFormat.PRIVATE) offers VGA, FHD and
     * HD, and format 256 (ImageFormat.JPEG) offers FHD and FULL.
     */
    final CameraInfoHandle camera = new CameraInfoHandle("0", new Rect(0, 0, 4000, 3000), Map.of(34, List.of(VGA, FHD, HD), 256, List.of(FHD, FULL)));

    static SurfaceConfigSpec s(int type, int sizeClass) {
        return new SurfaceConfigSpec(type, sizeClass);
    }

    /**
     * Takes alternating option keys and values; an odd count throws ArrayIndexOutOfBoundsException
     * on the last key.
     */
    static UseCaseHandle useCase(Object... options) {
        UseCaseConfigHandle config = new UseCaseConfigHandle();
        for (int i = 0; i < options.length; i += 2) {
            config.options.put((String) options[i], options[i + 1]);
        }
        return new UseCaseHandle(config);
    }

    // Types PRIV 0, JPEG 2; size classes VGA 0, PREVIEW 1, MAXIMUM 3. Capture type 2 defaults to JPEG.
    StateHolder holder(List<List<SurfaceConfigSpec>> feature) {
        // The legacy table allows PRIV at PREVIEW, PRIV at VGA and JPEG at PREVIEW together; HD
        // and VGA carry frame-rate entries of 60 and 120, and only SDR is supported.
        SurfaceCombinationRegistry registry = new SurfaceCombinationRegistry();
        registry.combinationsByCameraId.put("0", new SurfaceCombinationTable(camera, new DisplayInfoManager(RuntimeEnvironment.getApplication()),
                List.of(List.of(s(0, 1), s(0, 0), s(2, 1))), feature, Map.of(HD, 60, VGA, 120), List.of(), Set.of(DynamicRangeSpec.SDR), false));
        ConfigProvider defaults = new ConfigProvider();
        defaults.configs.put(2, useCase(INPUT_FORMAT, 256).currentConfig);
        return new StateHolder(registry, defaults, (byte) 0, false);
    }

    SuggestedSpecsResult call(StateHolder holder, CameraInfoHandle cam, List added, List attached, boolean combo) {
        // The lists are passed as fresh ArrayLists, and the frame rate is left unspecified.
        return holder.getSuggestedStreamSpecifications(0, cam, new ArrayList<>(added), new ArrayList<>(attached), new CameraConfig(),
                StreamSpec.FRAME_RATE_RANGE_UNSPECIFIED, combo);
    }

    static Size size(SuggestedSpecsResult result, Object useCase) {
        return ((StreamSpec) result.streamSpecs.get(useCase)).resolution;
    }

    /**
     * Gives the use case a stream spec whose resolution may be null, for the rejection tests.
     */
    UseCaseHandle attached(Size size) {
        UseCaseHandle u = useCase();
        u.attachedStreamSpec = new StreamSpec(size, null, null, null);
        return u;
    }

    @Test
    public void s16_resolvesAttachedAndNewUseCasesToStreamSpecs() {
        UseCaseHandle attached = attached(HD), preview = useCase(), capture = useCase(CAPTURE_TYPE, 2);
        SuggestedSpecsResult result = call(holder(List.of()), camera, List.of(preview, capture), List.of(attached), false);
        // The attached HD output takes the PREVIEW PRIV slot, so the new preview gets VGA.
        assertEquals(HD, size(result, attached));
        // That leaves the PRIV VGA slot for the new preview, and the capture takes the JPEG
        // PREVIEW slot, FHD on this display.
        assertEquals(VGA, size(result, preview));
        assertEquals(FHD, size(result, capture));
        assertEquals(30, result.maxFrameRate);
    }

    @Test
    public void attachedUseCaseWithoutSpecOrResolutionThrows() {
        StateHolder holder = holder(List.of());
        // An attached use case needs a stream spec with a resolution; a missing spec and a null
        // resolution each throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> call(holder, camera, List.of(), List.of(useCase()), false));
        assertThrows(IllegalArgumentException.class, () -> call(holder, camera, List.of(), List.of(attached(null)), false));
    }

    @Test
    public void unknownCameraIdThrows() {
        CameraInfoHandle other = new CameraInfoHandle("9", null, Map.of());
        // Camera "9" has no table in the registry, so the lookup fails with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> call(holder(List.of()), other, List.of(useCase()), List.of(), false));
    }

    @Test
    public void sessionAndFrameRateChecksThrow() {
        StateHolder holder = holder(List.of());
        // Mixing session type 1 with the default session type in one call is rejected with this
        // message.
        assertEquals("All sessionTypes should be high-speed when any of them is high-speed", assertThrows(IllegalArgumentException.class,
                () -> call(holder, camera, List.of(useCase(SESSION_TYPE, 1), useCase()), List.of(), false)).getMessage());
        // A strict frame-rate use case next to a plain one throws IllegalStateException.
        assertThrows(IllegalStateException.class,
                () -> call(holder, camera, List.of(useCase(STRICT_FRAME_RATE, true), useCase()), List.of(), false));
    }

    @Test
    public void unsupportedPreviewStabilizationThrowsOnlyInFeatureComboCall() {
        // The feature table has a single row: PRIV at MAXIMUM.
        StateHolder holder = holder(List.of(List.of(s(0, 3))));
        UseCaseHandle preview = useCase(STABILIZATION_MODE, StabilizationMode.PREVIEW);
        // In the feature-combination call, preview stabilization is rejected, while the plain call
        // resolves the same use case through the legacy table to FHD.
        assertThrows(IllegalArgumentException.class, () -> call(holder, camera, List.of(preview), List.of(), true));
        assertEquals(FHD, size(call(holder, camera, List.of(preview), List.of(), false), preview));
    }

    @Test
    public void oneFeatureFallsBackToFeatureComboTable() {
        // Only the feature-combo table takes two JPEGs; stabilization ON is one feature.
        StateHolder holder = holder(List.of(List.of(s(2, 3), s(2, 3))));
        List<UseCaseHandle> captures = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            captures.add(useCase(CAPTURE_TYPE, 2, STABILIZATION_MODE, StabilizationMode.ON));
        }
        // Through the feature table both JPEG outputs get the MAXIMUM class, and FULL is the
        // largest JPEG size.
        assertEquals(FULL, size(call(holder, camera, captures, List.of(), true), captures.get(1)));
        // Without the feature flag only the legacy table applies, and its single JPEG slot cannot
        // take the pair.
        assertThrows(IllegalArgumentException.class, () -> call(holder, camera, captures, List.of(), false));
    }

    @Test
    public void newUseCaseLeftWithoutSpecThrows() {
        // Format 35 has no sizes in the camera's map, so the new use case gets no spec and the
        // null check's message surfaces.
        UseCaseHandle yuv = useCase(INPUT_FORMAT, 35);
        assertEquals("Required value was null.", assertThrows(IllegalArgumentException.class,
                () -> call(holder(List.of()), camera, List.of(yuv), List.of(), false)).getMessage());
    }
}
