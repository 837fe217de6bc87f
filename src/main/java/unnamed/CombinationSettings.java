/*
 * Immutable record of one stream-combination query: camera mode, bit depth, stabilization,
 * frame-rate target and several flags; copyWith derives a variant that can differ only in the
 * feature-combo flag and the target frame rate.
 */
package unnamed;

import android.util.Range;

final class CombinationSettings {
    final int cameraMode, requiredBitDepth;
    final boolean hasVideoCapture, hasJpegR, isHighSpeed, isFeatureComboInvocation, withFeatureCombo, strictFps;
    final StabilizationMode stabilizationMode;
    final Range<Integer> targetFps;

    CombinationSettings(int cameraMode, int requiredBitDepth, boolean hasVideoCapture, StabilizationMode stabilizationMode, boolean hasJpegR,
            boolean isHighSpeed, boolean isFeatureComboInvocation, boolean withFeatureCombo, Range<Integer> targetFps, boolean strictFps) {
        this.cameraMode = cameraMode;
        this.requiredBitDepth = requiredBitDepth;
        this.hasVideoCapture = hasVideoCapture;
        this.stabilizationMode = stabilizationMode;
        this.hasJpegR = hasJpegR;
        this.isHighSpeed = isHighSpeed;
        this.isFeatureComboInvocation = isFeatureComboInvocation;
        this.withFeatureCombo = withFeatureCombo;
        this.targetFps = targetFps;
        this.strictFps = strictFps;
    }

    /** A copy; keepMask bit 128 keeps withFeatureCombo, bit 256 targetFps; else the given values are used. */
    static CombinationSettings copyWith(CombinationSettings s, boolean withFeatureCombo, Range<Integer> targetFps, int keepMask) {
        // Example: keepMask 128 keeps s.withFeatureCombo but takes the given targetFps; 384
        // (128+256) keeps both, giving an equal copy; 0 takes both given values. Other bits of
        // keepMask are ignored, and every other field is always copied from s.
        return new CombinationSettings(s.cameraMode, s.requiredBitDepth, s.hasVideoCapture, s.stabilizationMode, s.hasJpegR, s.isHighSpeed,
                s.isFeatureComboInvocation, (keepMask & 128) != 0 ? s.withFeatureCombo : withFeatureCombo,
                (keepMask & 256) != 0 ? s.targetFps : targetFps, s.strictFps);
    }
}
