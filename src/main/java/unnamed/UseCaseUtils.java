/*
 * Two helpers over use-case handles. One tests a use case's current capture type against the
 * video-capture code. The other folds every use case's stabilization request into the single
 * strongest one.
 */
package unnamed;

import java.util.List;
import java.util.function.Function;

final class UseCaseUtils {
    static final int VIDEO_CAPTURE = 3;

    static boolean isVideoCapture(UseCaseHandle useCase) {
        return useCase.currentConfig.getCaptureType() == VIDEO_CAPTURE;
    }

    /** The strongest stabilization mode any use case's merged config asks for. */
    static StabilizationMode resolveStabilizationMode(List<UseCaseHandle> useCases, Function<UseCaseHandle, UseCaseConfigHandle> lookup) {
        StabilizationMode mode = StabilizationMode.UNSPECIFIED;
        for (UseCaseHandle useCase : useCases) {
            // lookup supplies the merged config for each use case. A config that sets no mode
            // counts as UNSPECIFIED.
            StabilizationMode asked = (StabilizationMode) lookup.apply(useCase).retrieveOption(UseCaseConfigHandle.STABILIZATION_MODE,
                    StabilizationMode.UNSPECIFIED);
            // compareTo follows the enum's declaration order, so a later constant wins over an
            // earlier one. An empty list, or one where nobody asks for a mode, yields UNSPECIFIED.
            if (asked.compareTo(mode) > 0) {
                mode = asked;
            }
        }
        return mode;
    }
}
