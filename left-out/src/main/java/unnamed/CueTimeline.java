/*
 * Declares a timeline of event times, read by index or searched by time, plus the subtitle cues
 * for a time.
 */
package unnamed;

import java.util.List;

public interface CueTimeline {
    public int getNextEventTimeIndex(long time);

    public int getEventTimeCount();

    public long getEventTime(int index);

    public List<SubtitleCue> getCues(long time);
}
