/*
 * Holds a list of scheduled periods with a start time and duration, and computes the end time
 * once, at construction.
 */
package unnamed;

import java.util.List;

public final class PeriodSchedule {
    public final com.google.common.collect.f<ScheduledPeriod> periods;
    public final long startTimeMs;
    public final long durationMs;
    public final long endTimeMs;

    public PeriodSchedule(List<ScheduledPeriod> periods, long startTimeMs, long durationMs) {
        this.periods = com.google.common.collect.f.m(periods);
        this.startTimeMs = startTimeMs;
        this.durationMs = durationMs;
        // -9223372036854775807L marks an unset time
        this.endTimeMs = startTimeMs != -9223372036854775807L && durationMs != -9223372036854775807L ? startTimeMs + durationMs : -9223372036854775807L;
    }
}
