/*
 * Mutable timeline fields that start as an unset-duration, unseekable, live placeholder; timeline
 * stays null until updateTimeline copies them, and later field changes need another call.
 */
package unnamed;

public final class MediaSourceState {
    public long timelineDurationUs = -9223372036854775807L;
    public boolean timelineIsSeekable;
    public boolean timelineIsLive = true;
    public boolean timelineIsPlaceholder = true;
    public Timeline timeline;

    public record Timeline(long durationUs, boolean seekable, boolean live, boolean placeholder) {
    }

    /** Publishes the current timeline values. */
    public void updateTimeline() {
        timeline = new Timeline(timelineDurationUs, timelineIsSeekable, timelineIsLive, timelineIsPlaceholder);
    }
}
