/*
 * Seeks by searching an extractor input for a target timestamp.
 */
package unnamed;

import java.io.IOException;

public interface TimestampSeeker {
    TimestampSearchResult searchForTimestamp(ExtractorInputImpl input, long targetTimestamp) throws IOException;

    void onSeekFinished();
}
