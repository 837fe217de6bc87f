/*
 * Lists one track's source ids and builds a fresh recorder for each of them.
 */
package unnamed;

import java.util.LinkedHashMap;

/** The sources of one track. */
public final class SourceConfig {
    public final int[] sourceIds;

    public SourceConfig(int... sourceIds) {
        // The varargs array is kept as given, so the caller's array is shared.
        this.sourceIds = sourceIds;
    }

    /** One new recorder per source, in source order. */
    public LinkedHashMap<SourceKey, StatsRecorder> newRecorders() {
        LinkedHashMap<SourceKey, StatsRecorder> recorders = new LinkedHashMap<>();
        for (int sourceId : sourceIds) {
            // Duplicate ids make equal SourceKeys, so a repeated id ends with one recorder, kept
            // in its first position.
            recorders.put(new SourceKey(sourceId), new StatsRecorder(RecorderConfig.standard));
        }
        return recorders;
    }
}
