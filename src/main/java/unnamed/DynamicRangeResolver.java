/*
 * Checks each requested config's dynamic range against the camera's supported set and returns them
 * in the requested order.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

final class DynamicRangeResolver {
    private final Set<DynamicRangeSpec> supported;

    DynamicRangeResolver(Set<DynamicRangeSpec> supported) {
        this.supported = supported;
    }

    /** Each new config's dynamic range (SDR if none), in index order; one the camera lacks throws. */
    LinkedHashMap<UseCaseConfigHandle, DynamicRangeSpec> resolveAndValidate(List<AttachedSurfaceInfo> attached, List<UseCaseConfigHandle> configs,
            List<Integer> order) {
        LinkedHashMap<UseCaseConfigHandle, DynamicRangeSpec> ranges = new LinkedHashMap<>();
        // order holds indexes into configs, so the map follows that order rather than list order;
        // an index out of range throws.
        for (int index : order) {
            UseCaseConfigHandle config = configs.get(index);
            // A config with no dynamic range option counts as SDR.
            DynamicRangeSpec range = (DynamicRangeSpec) config.retrieveOption(UseCaseConfigHandle.DYNAMIC_RANGE, DynamicRangeSpec.SDR);
            if (!supported.contains(range)) {
                // Throws at the first unsupported range, so no partial map is returned.
                throw new IllegalArgumentException("Unsupported dynamic range");
            }
            // A config listed twice keeps its first position in the map.
            ranges.put(config, range);
        }
        return ranges;
    }
}
