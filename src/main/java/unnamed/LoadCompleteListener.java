/*
 * Sound pool callback that writes a line such as "Loaded sample 3, status 0" to the DebugLogger
 * held in the StateHolder's secondary slot.
 */
package unnamed;

import android.media.SoundPool;

/** Logs each sample the entry's pool finished loading. */
public final class LoadCompleteListener implements SoundPool.OnLoadCompleteListener {
    private final StateHolder pools;

    public LoadCompleteListener(StateHolder pools, SoundPoolEntry entry) {
        this.pools = pools;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        ((DebugLogger) pools.secondary).log("Loaded sample " + sampleId + ", status " + status);
    }
}
