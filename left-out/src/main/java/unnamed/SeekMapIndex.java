/*
 * Keeps parallel arrays of timestamps, in steps of durationUs / timescale, and offsets, and
 * answers seek queries from them. seekPointsForTime turns a time into a step index, finds the
 * floor entry by binary search and builds one or two points through seekPointAt. The constructor
 * packs the stream id into the header words.
 */
package unnamed;

public final class SeekMapIndex {
    public final long durationUs;
    public final int header;
    public final SampleOutput sampleFormat;
    public final int secondaryHeader;
    public final int timescale;
    public long[] offsets;
    public int[] timestamps;
    public int bufferIndex;
    public int lastIndex;
    public int readCount;
    public int writeCount;
    public int pendingCount;

    public SeekMapIndex(int streamId, int trackType, long durationUs, int timescale, SampleOutput output) {
        // trackType must be 1 or 2, or the argument check fails.
        Assertions.checkArgument(trackType == 1 || trackType == 2);
        this.durationUs = durationUs;
        this.timescale = timescale;
        this.sampleFormat = output;
        int typeTag = trackType == 2 ? 1667497984 : 1651965952;
        int ones = streamId % 10;
        int tens = streamId / 10;
        // Stream id as two ASCII digits in the low 16 bits
        int digits = (ones + 48) << 8;
        // Example: streamId 7 gives ones 7 and tens 0, so the low bits read 0x3730 before the type
        // tag is ORed in.
        this.header = (digits | (tens + 48)) | typeTag;
        // Only trackType 2 gets a second header word; type 1 stores -1.
        this.secondaryHeader = trackType == 2 ? (digits | (tens + 48)) | 1650720768 : -1;
        this.offsets = new long[512];
        this.timestamps = new int[512];
    }

    public final SeekPoint seekPointAt(int index) {
        long scale = this.timescale;
        // Example: durationUs 40000, timescale 1 and timestamps[3] = 3 give 120000 at offsets[3];
        // the long division drops any remainder.
        return new SeekPoint(this.timestamps[index] * (this.durationUs / scale), this.offsets[index]);
    }

    public final SeekMap.SeekPoints seekPointsForTime(long timeUs) {
        long scale = this.timescale;
        // Example: with a step of 40000, timeUs 130000 gives index 3.
        int chunk = (int) (timeUs / (this.durationUs / scale));
        int floorIndex = Util.binarySearchFloor(this.timestamps, chunk, true, true);
        // An exact match returns one point twice; otherwise the floor point is paired with the
        // next slot, or with itself at the last slot.
        if (this.timestamps[floorIndex] != chunk) {
            SeekPoint seekPointAt = seekPointAt(floorIndex);
            int nextIndex = floorIndex + 1;
            return nextIndex < this.offsets.length ? new SeekMap.SeekPoints(seekPointAt, seekPointAt(nextIndex)) : new SeekMap.SeekPoints(seekPointAt, seekPointAt);
        }
        SeekPoint seekPointAt2 = seekPointAt(floorIndex);
        return new SeekMap.SeekPoints(seekPointAt2, seekPointAt2);
    }
}
