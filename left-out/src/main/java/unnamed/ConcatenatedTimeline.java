/*
 * Timeline made by joining the timelines of a list of holders end to end. The constructor walks
 * the holders once and stores each child timeline, each uid and the running offset at which each
 * child starts. h and o return the final totals. All of this reflects the holders as they were at
 * construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ConcatenatedTimeline extends com.google.android.exoplayer2.a {
    /**
     * Entry i is the sum of the h() counts of children 0 to i-1, so it is child i's offset in the
     * combined index range.
     */
    public final int[] firstWindowIndices;
    /**
     * Same kind of offsets as firstWindowIndices, built from the children's o() counts.
     */
    public final int[] firstPeriodIndices;
    public final com.google.android.exoplayer2.c0[] timelines;
    public final Object[] uids;
    public final HashMap<Object, Integer> childIndexByUid;
    public final int totalPeriodCount;
    public final int totalWindowCount;

    public ConcatenatedTimeline(ArrayList<MediaSourceHolder> holders, PlaylistShuffleOrder shuffleOrder) {
        super(shuffleOrder);
        this.firstWindowIndices = new int[holders.size()];
        this.firstPeriodIndices = new int[holders.size()];
        this.timelines = new com.google.android.exoplayer2.c0[holders.size()];
        this.uids = new Object[holders.size()];
        this.childIndexByUid = new HashMap<>();
        int totalWindowCount = 0;
        int totalPeriodCount = 0;
        int index = 0;
        Iterator<MediaSourceHolder> it = holders.iterator();
        while (it.hasNext()) {
            MediaSourceHolder mediaSourceAndTimeline = it.next();
            this.timelines[index] = mediaSourceAndTimeline.getTimeline();
            // Offsets are stored before the child's counts are added. Example: children reporting
            // o() 2 and 3 and h() 1 and 2 give firstPeriodIndices {0, 2}, firstWindowIndices {0,
            // 1} and totals 5 and 3.
            this.firstPeriodIndices[index] = totalPeriodCount;
            this.firstWindowIndices[index] = totalWindowCount;
            totalPeriodCount += this.timelines[index].o();
            totalWindowCount += this.timelines[index].h();
            this.uids[index] = mediaSourceAndTimeline.getUid();
            // If two holders share a uid, the later index replaces the earlier one in this map,
            // while uids keeps both.
            this.childIndexByUid.put(this.uids[index], index);
            index++;
        }
        this.totalPeriodCount = totalPeriodCount;
        this.totalWindowCount = totalWindowCount;
    }

    @Override
    public final int h() {
        return this.totalWindowCount;
    }

    @Override
    public final int o() {
        return this.totalPeriodCount;
    }
}
