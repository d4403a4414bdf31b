/*
 * Holds a group of subtitle cues passed in at construction; EMPTY is one shared instance built
 * when the class loads.
 */
package unnamed;

import java.util.List;

public final class CueGroup implements com.google.android.exoplayer2.f {

    public static final CueGroup EMPTY = new CueGroup(com.google.common.collect.l.g, 0L);

    public final com.google.common.collect.f<SubtitleCue> cues;

    public CueGroup(List<SubtitleCue> cues, long presentationTimeUs) {
        this.cues = com.google.common.collect.f.m(cues);
    }
}
