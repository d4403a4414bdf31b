/*
 * Seeks within a stream using its seek table of sample numbers and byte offsets, shifting each
 * returned position by a fixed data offset. A time is converted to a sample number, and the table
 * entry chosen by a floor search gives the seek point. The following entry is added when the time
 * lies between entries. Duration comes from the stream info, and the map always reports itself
 * seekable.
 */
package unnamed;

public final class OffsetSeekMap implements MediaSeekMap {
    public OffsetSeekMap(SampleStreamInfo source, long dataOffset) {
        this.source = source;
        this.dataOffset = dataOffset;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return this.source.getDurationUs();
    }

    @Override
    public MediaSeekMap.SeekPoints getSeekPoints(long timeUs) {
        SampleStreamInfo streamInfo = this.source;
        // A null seek table stops here, before any lookup.
        NullChecks.checkNotNull(streamInfo.seekTable);
        SampleStreamInfo.SeekTable seekTable = streamInfo.seekTable;
        long[] sampleNumbers = seekTable.sampleNumbers;
        long[] offsets = seekTable.offsets;
        // Converts time to a sample number and clamps it to the valid range. At 44100 Hz, 500000
        // us gives sample 22050; a negative time gives 0, and a time past the end gives
        // totalSamples - 1.
        long targetSample = SubtitleUtil.constrainValue(streamInfo.sampleRate * timeUs / 1000000L, 0L, streamInfo.totalSamples - 1L);

        int index = SubtitleUtil.binarySearchFloor(sampleNumbers, targetSample, false);
        // An index of -1 means no entry qualifies, so the start of the data (sample 0, offset 0)
        // is used.
        long seekSample = index == -1 ? 0L : sampleNumbers[index];
        long seekOffset = index == -1 ? 0L : offsets[index];
        long scaledSample = seekSample * 1000000L;
        int sampleRate = streamInfo.sampleRate;
        // Converts back to microseconds: sample 22050 at 44100 Hz gives 500000 us.
        long seekTimeUs = scaledSample / sampleRate;
        long dataOffset = this.dataOffset;
        TimePosition timePosition = new TimePosition(seekTimeUs, seekOffset + dataOffset);
        if (seekTimeUs == timeUs || index == sampleNumbers.length - 1) {
            return new MediaSeekMap.SeekPoints(timePosition, timePosition);
        } else {
            long nextSample = sampleNumbers[index + 1];
            long nextOffset = offsets[index + 1];
            long nextTimeUs = nextSample * 1000000L / sampleRate;
            return new MediaSeekMap.SeekPoints(timePosition, new TimePosition(nextTimeUs, dataOffset + nextOffset));
        }
    }

    public final SampleStreamInfo source;
    public final long dataOffset;
}
