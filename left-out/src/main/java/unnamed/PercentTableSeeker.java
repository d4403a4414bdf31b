/*
 * Converts between playback time and byte position using an optional table indexed by whole
 * percent from 0 to 99, whose entries run on a 0 to 256 scale across the data. getSeekPoints
 * interpolates from time to position and getTimeUs interpolates back, both with the same
 * durationUs and dataSize. Without a table, only the start of the data after the header is
 * offered.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class PercentTableSeeker implements Seeker {
    public final long durationUs;
    @Nullable
    public final long[] seekTable;
    public final long dataSize;
    public final long dataStart;
    public final int headerSize;
    public final long dataEnd;

    /**
     * Arguments are stored by position: the int goes to headerSize, the long after durationUs goes
     * to dataSize, and the array goes to seekTable. A dataSize of -1 leaves dataEnd at -1.
     */
    public PercentTableSeeker(long dataStart, int dataEnd, long durationUs, long seekTable, @Nullable long[] dataSize) {
        this.dataStart = dataStart;
        this.headerSize = dataEnd;
        this.durationUs = durationUs;
        this.seekTable = dataSize;
        this.dataSize = seekTable;
        this.dataEnd = seekTable != -1L ? dataStart + seekTable : -1L;
    }

    @Override
    public final long getDataEndPosition() {
        return dataEnd;
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }

    @Override
    public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
        double scaledPosition = 0.0;

        // Without a table, every time maps to time 0 at dataStart + headerSize.
        if (!this.isSeekable()) {
            TimePosition startPoint = new TimePosition(0L, this.dataStart + (long)this.headerSize);
            return new SeekMap.SeekPoints(startPoint, startPoint);
        }

        long constrainedTimeUs = SubtitleUtil.constrainValue(timeUs, 0L, durationUs);
        double percent = (double)constrainedTimeUs * 100.0 / (double)durationUs;
        // Example: durationUs 10,000,000 and timeUs 2,550,000 give percent 25.5; with entries 60
        // and 64 at indexes 25 and 26, scaledPosition is 60 + 4 * 0.5 = 62. Percent 0 or below
        // keeps 0, 100 or above uses 256, and index 99 interpolates toward 256.
        if (!(percent <= (double) 0.0F)) {
            if (percent >= (double) 100.0F) {
                scaledPosition = 256.0;
            } else {
                int prevTableIndex = (int)percent;
                long[] seekTable = this.seekTable;
                Assertions.checkNotNull(seekTable);
                double prevScaledPosition = seekTable[prevTableIndex];
                double nextScaledPosition = prevTableIndex == 99 ? 256.0 : seekTable[prevTableIndex + 1];
                scaledPosition = prevScaledPosition + (nextScaledPosition - prevScaledPosition) * (percent - (double)prevTableIndex);
            }
        }

        double positionFraction = scaledPosition / (double)256.0F;
        long dataSize = this.dataSize;
        // Continuing the example, 62/256 of a 100,000-byte dataSize rounds to 24,219. The clamp
        // keeps offsets between headerSize and dataSize - 1.
        long positionOffset = SubtitleUtil.constrainValue(Math.round(positionFraction * (double)dataSize), this.headerSize, dataSize - 1L);
        TimePosition seekPoint = new TimePosition(constrainedTimeUs, this.dataStart + positionOffset);
        return new SeekMap.SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public final long getTimeUs(long timePosition) {
        timePosition -= dataStart;
        // Positions inside the header, or any position when there is no table, map to time 0.
        if (isSeekable() && timePosition > (long)headerSize) {
            long[] dataSize = this.seekTable;
            Assertions.checkNotNull(dataSize);
            double scaledPosition = (double)timePosition * (double)256.0F / (double)this.dataSize;
            // Index 99 interpolates toward 256, and equal neighbouring entries give interpolation
            // 0, which avoids dividing by zero.
            int floorIdx = SubtitleUtil.binarySearchFloor(dataSize, (long)scaledPosition, true);
            long duration = this.durationUs;
            long prevTimeUs = (long)floorIdx * duration / (long)100;
            long prevScaledPosition = dataSize[floorIdx];
            long nextTimeUs = (long)(floorIdx + 1) * duration / (long)100;
            long nextScaledPosition;
            if (floorIdx == 99) {
                nextScaledPosition = 256L;
            } else {
                nextScaledPosition = dataSize[floorIdx + 1];
            }

            double interpolation;
            if (prevScaledPosition == nextScaledPosition) {
                interpolation = (double)0.0F;
            } else {
                interpolation = ((double)scaledPosition - (double)prevScaledPosition) / (double)(nextScaledPosition - prevScaledPosition);
            }

            // Example: offset 24,219 of 100,000 bytes scales to about 62.0; at index 25 (entry 60,
            // next 64) with durationUs 10,000,000, the result is 2,500,000 + about 50,000, roughly
            // 2,550,000.
            return prevTimeUs + Math.round(interpolation * (double)(nextTimeUs - prevTimeUs));
        } else {
            return 0L;
        }
    }

    @Override
    public final boolean isSeekable() {
        return seekTable != null;
    }

}
