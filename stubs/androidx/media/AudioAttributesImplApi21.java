// Stand-in for the media library's API 21+ audio attributes: platform AudioAttributes plus the
// legacy stream type.
package androidx.media;

import android.media.AudioAttributes;

public class AudioAttributesImplApi21 implements AudioAttributesImpl {
    public final AudioAttributes attributes;
    public final int legacyStreamType;

    public AudioAttributesImplApi21(AudioAttributes attributes, int legacyStreamType) {
        this.attributes = attributes;
        this.legacyStreamType = legacyStreamType;
    }
}
