/*
 * Returns a schedule's start time, with the Long.MIN_VALUE + 1 marker replaced by 0.
 */
package unnamed;

public final class UnsetTimeMapper implements Function2 {
    @Override
    public final Object apply(Object obj) {
        long startTimeMs = ((PeriodSchedule) obj).startTimeMs;
        return startTimeMs == -9223372036854775807L ? 0L : startTimeMs;
    }
}
