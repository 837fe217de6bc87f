/*
 * Immutable result holding a maximum frame rate and a map of stream specs.
 */
package unnamed;

import java.util.Map;

public final class SuggestedSpecsResult {
    public final int maxFrameRate;
    public final Map streamSpecs;

    SuggestedSpecsResult(int maxFrameRate, Map streamSpecs) {
        this.maxFrameRate = maxFrameRate;
        this.streamSpecs = streamSpecs;
    }
}
