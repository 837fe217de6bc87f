/*
 * Fields are set up in declaration order, so internalListener gets this before the constructor has
 * stored the source in listenerRef.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.function.IntFunction;

/** A streamed media period: its track loaders, data channels per track id and its source in listenerRef. */
public final class MediaPeriodState {
    /**
     * Binds to the constructing thread's Looper, so it must be built on a looper thread.
     */
    public final Handler handler = new Handler(Looper.myLooper());
    /**
     * Ignores the track id and builds a new InterleavedRtpSource on every call.
     */
    public final IntFunction<RtpChannel> dataChannelFactory = trackId -> new InterleavedRtpSource();
    public final ArrayList<TrackLoadInfo> trackLoaders = new ArrayList<>();
    public final PeriodListener internalListener = new PeriodListener(this);
    public final ValueHolder listenerRef = new ValueHolder();
    public IOException preparationError;
    public boolean prepared;

    public MediaPeriodState(MediaSourceState source) {
        listenerRef.value = source;
    }
}
