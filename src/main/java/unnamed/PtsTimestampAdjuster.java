/*
 * Maps stream timestamps to microsecond times shifted so that the first sample lands on a chosen
 * start time. The first adjusted timestamp fixes the offset once and wakes any threads waiting on
 * this object, and later calls reuse that offset until reset. The methods change their state while
 * holding the instance lock.
 */
package unnamed;

import java.util.Objects;

public final class PtsTimestampAdjuster
{

    /**
     * Long.MAX_VALUE means no shift, and Long.MAX_VALUE - 1 means the start time is taken from
     * threadLocalTimestamp on the first adjust.
     */
    public long firstTimestamp;
    public long lastAdjustedTimestamp;
    public long timestampOffset;
    /**
     * Must hold a value on the adjusting thread when firstTimestamp is Long.MAX_VALUE - 1, or the
     * first adjust throws NullPointerException.
     */
    public final ThreadLocal<Long> threadLocalTimestamp = new ThreadLocal();

    public PtsTimestampAdjuster(long firstTimestamp)
    {
        reset(firstTimestamp);
    }

    // Converts a 33-bit 90 kHz timestamp to microseconds, picking the wrap-around closest to the last adjusted timestamp.
    public final synchronized long unwrapTimestamp(long timestamp)
    {
        long result;
        // Long.MIN_VALUE + 1 marks an unset time and passes through unchanged.
        if (timestamp == -9223372036854775807L) {
            result = -9223372036854775807L;
        } else {
            long closestValue;
            long closestWrapCount;
            long previousCycleTimestamp;
            if (lastAdjustedTimestamp != -9223372036854775807L)
            {
                // For example, a last value of 2^33 ticks gives wrap count 1, so input 100 yields
                // the candidates 100 and 2^33 + 100, and the second is kept because it is nearer
                // the last value.
                closestValue = lastAdjustedTimestamp * 90000L / 1000000L;
                closestWrapCount = (closestValue + 4294967296L) / 8589934592L;
                previousCycleTimestamp = (closestWrapCount - 1L) * 8589934592L + timestamp;
                timestamp += closestWrapCount * 8589934592L;
                if (Math.abs(previousCycleTimestamp - closestValue) < Math.abs(timestamp - closestValue))
                {
                    timestamp = previousCycleTimestamp;
                }
            }

            result = adjustTimestamp(timestamp * 1000000L / 90000L);
        }
        return result;
    }



    public final synchronized long getFirstTimestamp()
    {
        long result = this.firstTimestamp;
        // Both special start values report as unset, since neither is an actual start time.
        if (result == Long.MAX_VALUE || result == 9223372036854775806L)
        {
            result = -9223372036854775807L;
        }
        return result;
    }

    public final synchronized void reset(long firstTimestamp)
    {
        this.firstTimestamp = firstTimestamp;
        this.timestampOffset = (firstTimestamp == Long.MAX_VALUE) ? 0L : -9223372036854775807L;
        this.lastAdjustedTimestamp = -9223372036854775807L;
    }


    public final long adjustTimestamp(long timestampUs) {
        synchronized (this) {
            if (timestampUs == -9223372036854775807L) {
                return -9223372036854775807L;
            }
            if (timestampOffset == -9223372036854775807L) {
                long firstExpectedPts = firstTimestamp;
                if (firstExpectedPts == 9223372036854775806L) {
                    Long sharedTimestamp = threadLocalTimestamp.get();
                    Objects.requireNonNull(sharedTimestamp);
                    firstExpectedPts = sharedTimestamp;
                }
                // The offset makes this first timestamp map exactly onto the expected start time.
                this.timestampOffset = firstExpectedPts - timestampUs;
                ((Object) this).notifyAll();
            }
            lastAdjustedTimestamp = timestampUs;

            return timestampUs + timestampOffset;
        }
    }


}
