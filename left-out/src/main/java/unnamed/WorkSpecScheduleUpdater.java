/*
 * Sets schedule_requested_at on the workspec row with the given id through the connection passed
 * to invoke, and returns the number of changed rows as an Integer.
 */
package unnamed;

public final class WorkSpecScheduleUpdater implements ox2 {
    public final long scheduleRequestedAt;
    public final String workSpecId;

    @Override
    public final Object invoke(Object o) {
        // Anything thrown, checked or not, leaves this method unchanged through sneakyThrow.
        try {
            u06 connection = (u06) o;
            e16 statement = connection.P("UPDATE workspec SET schedule_requested_at=? WHERE id=?");
            try {
                // Values go to the placeholders in SQL order: the timestamp first, the id second.
                statement.c(1, this.scheduleRequestedAt);
                statement.V(2, this.workSpecId);
                statement.O();
                return Integer.valueOf(ConnectionStats.changedRowCount(connection));
            } finally {
                // Closes the statement even when execution or the row count throws.
                statement.close();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public WorkSpecScheduleUpdater(long scheduleRequestedAt, String workSpecId) {
        this.scheduleRequestedAt = scheduleRequestedAt;
        this.workSpecId = workSpecId;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked after erasure, so the original throwable propagates as is and the
        // method never returns normally.
        throw (T) thrown;
    }
}
