package unnamed;

import java.util.Map;

public final class SuggestedSpecsResult {
    final int maxFrameRate;
    final Map streamSpecs;

    SuggestedSpecsResult(int maxFrameRate, Map streamSpecs) {
        this.maxFrameRate = maxFrameRate;
        this.streamSpecs = streamSpecs;
    }
}
