/*
 * Stores one track's per-sample offsets, sizes, times and flags as parallel arrays, and finds a
 * sync sample from a given time onward.
 */
package unnamed;

public final class SampleTable2 {
    public final int[] flags;
    public final TrackData format;
    public final long[] offsets;
    public final int sampleCount;
    public final int[] sizes;
    public final long[] timesUs;
    public final int trackType;
    public final long durationUs;

    public SampleTable2(TrackData format, long[] offsets, int[] sizes, int trackType, long[] timesUs, int[] flags, long durationUs) {
        // The three checks make all four arrays the same length, so sampleCount, taken from
        // offsets, indexes each of them.
        ArgumentChecks.checkArgument(sizes.length == timesUs.length);
        ArgumentChecks.checkArgument(offsets.length == timesUs.length);
        ArgumentChecks.checkArgument(flags.length == timesUs.length);
        this.format = format;
        this.offsets = offsets;
        this.sizes = sizes;
        this.trackType = trackType;
        this.timesUs = timesUs;
        this.flags = flags;
        this.durationUs = durationUs;
        this.sampleCount = offsets.length;
        // The flags array is the caller's own, so the bit is set in the caller's array too; the OR
        // keeps the other bits.
        if (flags.length > 0) {
            // Mark the last sample
            flags[flags.length - 1] = flags[flags.length - 1] | 536870912;
        }

    }

    public final int findSyncSampleIndex(long timeUs) {
        long[] timesUs = this.timesUs;

        // Scans forward from the index Build2.binarySearchCeil gives and returns the first index
        // with flag bit 1 set. For flags [0, 0, 1] from index 0 that is 2, and -1 if none follows.
        for(int index = Build2.binarySearchCeil(timesUs, timeUs, true); index < timesUs.length; ++index) {
            if ((this.flags[index] & 1) != 0) {
                return index;
            }
        }

        return -1;
    }
}
