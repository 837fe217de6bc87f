/*
 * Keeps an audio usage and a content type, and builds a fresh AudioAttributes from them.
 */
package unnamed;

import android.media.AudioAttributes;

public final class AudioAttributesHolder {
    private final int usage;
    private final int contentType;

    public AudioAttributesHolder(int usage, int contentType) {
        this.usage = usage;
        this.contentType = contentType;
    }

    public AudioAttributes getAudioAttributes() {
        // A new object is built on every call instead of being cached.
        return new AudioAttributes.Builder().setUsage(usage).setContentType(contentType).build();
    }
}
