/*
 * Pairs a track's RtpLoadInfo, built around a LoadableTask for that id and channel factory, with
 * its own TaskLoader.
 */
package unnamed;

import java.util.function.IntFunction;

/** A track of the period with its loadable and loader. */
public final class TrackLoadInfo {
    public final RtpLoadInfo loadInfo;
    public final TaskLoader loader = new TaskLoader();

    public TrackLoadInfo(MediaPeriodState period, TrackInfo track, int trackId, IntFunction<RtpChannel> channelFactory) {
        loadInfo = new RtpLoadInfo(new LoadableTask(trackId, channelFactory));
    }
}
