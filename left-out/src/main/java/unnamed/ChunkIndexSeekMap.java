/*
 * Maps a playback time to byte positions using parallel arrays of entry times and positions. The
 * constructor checks that the arrays have equal length and marks the map seekable only when it has
 * entries. When the first time is above zero, it prepends a (0, 0) entry so that time 0 always has
 * an entry. getSeekPoints returns the chosen entry, plus the next one when the requested time
 * falls between entries.
 */
package unnamed;

public final class ChunkIndexSeekMap implements SeekIndex {

    public final boolean seekable;
    public final long durationUs;

    public final long[] positions;
    public final long[] timesUs;

    public ChunkIndexSeekMap(long[] positions, long[] timesUs, long durationUs) {
        boolean hasEntries = true;

        int length = positions.length;
        boolean sameLength;
        if (length == timesUs.length) {
            sameLength = true;
        } else {
            sameLength = false;
        }

        ArgumentChecks.checkArgument(sameLength);
        length = timesUs.length;
        if (length <= 0) {
            hasEntries = false;
        }

        this.seekable = hasEntries;
        // Example: times {100, 200} with positions {10, 20} become {0, 100, 200} and {0, 10, 20};
        // the new slot 0 stays zero from array creation. Otherwise the caller's arrays are kept as
        // given.
        if (hasEntries && timesUs[0] > 0L) {
            this.positions = new long[length + 1];
            this.timesUs = new long[length + 1];
            System.arraycopy(positions, 0, this.positions, 1, length);
            System.arraycopy(timesUs, 0, this.timesUs, 1, length);
        } else {
            this.positions = positions;
            this.timesUs = timesUs;
        }

        this.durationUs = durationUs;
    }

    @Override
    public boolean isSeekable() {
        return this.seekable;
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        // An empty map answers every request with the zero seek point twice.
        if (!this.seekable) {
            return new SeekPoints(SeekPoint.ZERO, SeekPoint.ZERO);
        }
        int index = Build2.binarySearchFloor(this.timesUs, timeUs, true);
        long foundTimeUs = this.timesUs[index];
        SeekPoint seekPoint = new SeekPoint(foundTimeUs, this.positions[index]);

        // An exact time match, or a match on the last entry, returns the same point twice;
        // otherwise the next entry bounds the range.
        if (foundTimeUs != timeUs && index != (this.timesUs.length) - 1) {
            SeekPoint nextSeekPoint = new SeekPoint(this.timesUs[index + 1], this.positions[index + 1]);
            return new SeekPoints(seekPoint, nextSeekPoint);
        }
        return new SeekPoints(seekPoint, seekPoint);
    }
}
