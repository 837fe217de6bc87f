/*
 * Wraps one Android SoundPool instance.
 */
package unnamed;

import android.media.SoundPool;

public final class SoundPoolEntry {
    public final SoundPool soundPool;

    public SoundPoolEntry(SoundPool soundPool) {
        this.soundPool = soundPool;
    }
}
