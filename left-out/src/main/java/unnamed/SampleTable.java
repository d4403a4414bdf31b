/*
 * Holds parallel per-sample arrays for one track (times, sizes, presentation times, flags) and
 * searches them for a sample whose flag bit 0x1 is set.
 */
package unnamed;

public final class SampleTable {
    public final Event track;
    public final long[] timesUs;
    public final int[] sizes;
    public final int maximumSize;
    public final long[] ptsUs;
    public final int[] flags;
    public final long durationUs;
    public final int sampleCount;


    public SampleTable(final Event track, final long[] timesUs, final int[] sizes, final int maximumSize, final long[] ptsUs, final int[] flags, final long durationUs) {
        kr.a(sizes.length == ptsUs.length);
        kr.a(timesUs.length == ptsUs.length);
        kr.a(flags.length == ptsUs.length);
        this.track = track;
        this.timesUs = timesUs;
        this.sizes = sizes;
        this.maximumSize = maximumSize;
        this.ptsUs = ptsUs;
        this.flags = flags;
        this.durationUs = durationUs;
        this.sampleCount = timesUs.length;
        // The flags array is stored, not copied, so setting bit 0x20000000 on the last entry also
        // changes the caller's array. An empty array is left alone.
        if (flags.length > 0) {
            final int lastIndex = flags.length - 1;
            flags[lastIndex] |= 0x20000000;
        }
    }

    public final int findSyncSampleIndex(final long timeUs) {
        final long[] ptsUs = this.ptsUs;
        // Scans forward from the index that to7.b returns for timeUs. For example, flags {0, 0, 1}
        // with a start of 0 yield 2, and a start at or past the end yields -1.
        for (int index = to7.b(ptsUs, timeUs, true); index < ptsUs.length; ++index) {
            if ((this.flags[index] & 0x1) != 0x0) {
                return index;
            }
        }
        return -1;
    }
}
