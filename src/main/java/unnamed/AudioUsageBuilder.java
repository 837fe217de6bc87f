/*
 * Fluent builder; setUsage returns the builder so that build can be chained.
 */
package unnamed;

import androidx.media.AudioAttributesImpl;

/** Builds audio attributes for a usage. */
public interface AudioUsageBuilder {
    AudioUsageBuilder setUsage(int usage);

    AudioAttributesImpl build();
}
