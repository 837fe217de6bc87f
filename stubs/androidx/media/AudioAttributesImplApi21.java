// Stand-in for the media library's API 21+ audio attributes: it holds the platform AudioAttributes.
package androidx.media;

import android.media.AudioAttributes;

public class AudioAttributesImplApi21 implements AudioAttributesImpl {
    public final AudioAttributes attributes;

    /**
     * legacyStreamType is dropped here, while the library class keeps it.
     */
    public AudioAttributesImplApi21(AudioAttributes attributes, int legacyStreamType) {
        this.attributes = attributes;
    }
}
