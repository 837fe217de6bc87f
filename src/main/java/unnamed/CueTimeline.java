/*
 * Interface only; implementations give indexed event times and the cues at a given time.
 */
package unnamed;

import java.util.List;

/** Cues over time: the event times and the cues in force at a time. */
public interface CueTimeline {
    int getEventTimeCount();

    long getEventTime(int index);

    int getNextEventTimeIndex(long timeUs);

    List getCues(long timeUs);
}
