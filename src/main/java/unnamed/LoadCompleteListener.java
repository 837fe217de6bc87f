package unnamed;

import android.media.SoundPool;

/** Logs each sample the entry's pool finished loading. */
public final class LoadCompleteListener implements SoundPool.OnLoadCompleteListener {
    private final StateHolder pools;
    private final SoundPoolEntry entry;

    public LoadCompleteListener(StateHolder pools, SoundPoolEntry entry) {
        this.pools = pools;
        this.entry = entry;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        ((DebugLogger) pools.secondary).log("Loaded " + sampleId + " in " + entry.soundPool + ", status " + status);
    }
}
