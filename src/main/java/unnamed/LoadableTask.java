/*
 * Runnable that, when run, asks the factory for a channel for its track id and publishes it.
 */
package unnamed;

import java.util.function.IntFunction;

/** Loads one track's data over a channel made for its track id. */
public final class LoadableTask implements Runnable {
    public final int trackId;
    private final IntFunction<RtpChannel> channelFactory;
    /**
     * Null until run; volatile so other threads see the channel once run finishes.
     */
    public volatile RtpChannel channel;

    public LoadableTask(int trackId, IntFunction<RtpChannel> channelFactory) {
        this.trackId = trackId;
        this.channelFactory = channelFactory;
    }

    @Override
    public void run() {
        channel = channelFactory.apply(trackId);
    }
}
