/*
 * Applies one of three transforms chosen by a code. Code 0 returns its argument unchanged, and any
 * code other than 0 or 1 hands the argument to a static helper. Code 1 reads every workspec row
 * whose state column is 1 into a list of WorkSpecEntry objects. It resolves 33 column indexes by
 * name once, then steps the prepared statement row by row, turning stored integers and blobs into
 * enums, booleans, data objects and a constraints object. The finally block closes the statement
 * whether the read succeeds or throws.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class WorkSpecQuery implements UnaryFunction {
    public final int type;

    public WorkSpecQuery(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        switch (i) {
            case 0:
                return obj;
            case 1:
                SqlConnection connection = (SqlConnection) obj;
                // getClass() here only forces a NullPointerException on a null connection, before
                // any statement is prepared.
                connection.getClass();
                // The state filter is fixed in the SQL text and no parameter is bound, so this
                // case reads the same selection of rows every time.
                SqlStatement statement = connection.prepare("SELECT * FROM workspec WHERE state=1");
                // Everything after preparing sits inside try, so the finally block closes the
                // statement even if a lookup or a conversion throws.
                try {
                    // Indexes are looked up by name once, before stepping, so the column order in
                    // the table does not matter; a missing column throws here, before any row is
                    // read.
                    int columnIndexOrThrow = StatementUtil.getColumnIndexOrThrow(statement, "id");
                    int columnIndexOrThrow2 = StatementUtil.getColumnIndexOrThrow(statement, "state");
                    int columnIndexOrThrow3 = StatementUtil.getColumnIndexOrThrow(statement, "worker_class_name");
                    int columnIndexOrThrow4 = StatementUtil.getColumnIndexOrThrow(statement, "input_merger_class_name");
                    int columnIndexOrThrow5 = StatementUtil.getColumnIndexOrThrow(statement, "input");
                    int columnIndexOrThrow6 = StatementUtil.getColumnIndexOrThrow(statement, "output");
                    int columnIndexOrThrow7 = StatementUtil.getColumnIndexOrThrow(statement, "initial_delay");
                    int columnIndexOrThrow8 = StatementUtil.getColumnIndexOrThrow(statement, "interval_duration");
                    int columnIndexOrThrow9 = StatementUtil.getColumnIndexOrThrow(statement, "flex_duration");
                    int columnIndexOrThrow10 = StatementUtil.getColumnIndexOrThrow(statement, "run_attempt_count");
                    int columnIndexOrThrow11 = StatementUtil.getColumnIndexOrThrow(statement, "backoff_policy");
                    int columnIndexOrThrow12 = StatementUtil.getColumnIndexOrThrow(statement, "backoff_delay_duration");
                    int columnIndexOrThrow13 = StatementUtil.getColumnIndexOrThrow(statement, "last_enqueue_time");
                    int columnIndexOrThrow14 = StatementUtil.getColumnIndexOrThrow(statement, "minimum_retention_duration");
                    int columnIndexOrThrow15 = StatementUtil.getColumnIndexOrThrow(statement, "schedule_requested_at");
                    int columnIndexOrThrow16 = StatementUtil.getColumnIndexOrThrow(statement, "run_in_foreground");
                    int columnIndexOrThrow17 = StatementUtil.getColumnIndexOrThrow(statement, "out_of_quota_policy");
                    int columnIndexOrThrow18 = StatementUtil.getColumnIndexOrThrow(statement, "period_count");
                    int columnIndexOrThrow19 = StatementUtil.getColumnIndexOrThrow(statement, "generation");
                    int columnIndexOrThrow20 = StatementUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override");
                    int columnIndexOrThrow21 = StatementUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override_generation");
                    int columnIndexOrThrow22 = StatementUtil.getColumnIndexOrThrow(statement, "stop_reason");
                    int columnIndexOrThrow23 = StatementUtil.getColumnIndexOrThrow(statement, "trace_tag");
                    int columnIndexOrThrow24 = StatementUtil.getColumnIndexOrThrow(statement, "backoff_on_system_interruptions");
                    int columnIndexOrThrow25 = StatementUtil.getColumnIndexOrThrow(statement, "required_network_type");
                    int columnIndexOrThrow26 = StatementUtil.getColumnIndexOrThrow(statement, "required_network_request");
                    int columnIndexOrThrow27 = StatementUtil.getColumnIndexOrThrow(statement, "requires_charging");
                    int columnIndexOrThrow28 = StatementUtil.getColumnIndexOrThrow(statement, "requires_device_idle");
                    int columnIndexOrThrow29 = StatementUtil.getColumnIndexOrThrow(statement, "requires_battery_not_low");
                    int columnIndexOrThrow30 = StatementUtil.getColumnIndexOrThrow(statement, "requires_storage_not_low");
                    int columnIndexOrThrow31 = StatementUtil.getColumnIndexOrThrow(statement, "trigger_content_update_delay");
                    int columnIndexOrThrow32 = StatementUtil.getColumnIndexOrThrow(statement, "trigger_max_content_delay");
                    int columnIndexOrThrow33 = StatementUtil.getColumnIndexOrThrow(statement, "content_uri_triggers");
                    // Rows are collected in the order step() yields them; with no matching rows
                    // the result is an empty list, not null.
                    ArrayList arrayList = new ArrayList();
                    // The loop ends once step() returns false.
                    while (statement.step()) {
                        String id = statement.getText(columnIndexOrThrow);
                        // The state is stored as an integer and mapped back to a WorkState by the
                        // converter; the cast to int keeps only the low 32 bits of the stored
                        // long.
                        WorkState state = WorkTypeConverters.toState((int) statement.getLong(columnIndexOrThrow2));
                        String workerClassName = statement.getText(columnIndexOrThrow3);
                        String inputMergerClassName = statement.getText(columnIndexOrThrow4);
                        byte[] blob = statement.getBlob(columnIndexOrThrow5);
                        androidx.work.b empty = androidx.work.b.b_3;
                        // Input and output are both decoded from their stored blobs by the same
                        // decoder.
                        androidx.work.b input = androidx.work.b.b_2.a(blob);
                        androidx.work.b output = androidx.work.b.b_2.a(statement.getBlob(columnIndexOrThrow6));
                        // Durations and times are kept as raw longs, with no unit conversion here.
                        long initialDelay = statement.getLong(columnIndexOrThrow7);
                        long intervalDuration = statement.getLong(columnIndexOrThrow8);
                        long flexDuration = statement.getLong(columnIndexOrThrow9);
                        int runAttemptCount = (int) statement.getLong(columnIndexOrThrow10);
                        BackoffType backoffPolicy = WorkTypeConverters.toBackoffPolicy((int) statement.getLong(columnIndexOrThrow11));
                        long backoffDelayDuration = statement.getLong(columnIndexOrThrow12);
                        long lastEnqueueTime = statement.getLong(columnIndexOrThrow13);
                        long minimumRetentionDuration = statement.getLong(columnIndexOrThrow14);
                        long scheduleRequestedAt = statement.getLong(columnIndexOrThrow15);
                        // Boolean columns are stored as integers: any non-zero value reads as
                        // true, so 1 and 2 both give true and only 0 gives false.
                        boolean runInForeground = ((int) statement.getLong(columnIndexOrThrow16)) != 0;
                        QuotaType outOfQuotaPolicy = WorkTypeConverters.toOutOfQuotaPolicy((int) statement.getLong(columnIndexOrThrow17));
                        int periodCount = (int) statement.getLong(columnIndexOrThrow18);
                        int generation = (int) statement.getLong(columnIndexOrThrow19);
                        long nextScheduleTimeOverride = statement.getLong(columnIndexOrThrow20);
                        int nextScheduleTimeOverrideGeneration = (int) statement.getLong(columnIndexOrThrow21);
                        int stopReason = (int) statement.getLong(columnIndexOrThrow22);
                        // trace_tag is nullable, so isNull is checked first and a SQL NULL becomes
                        // a Java null.
                        String traceTag = statement.isNull(columnIndexOrThrow23) ? null : statement.getText(columnIndexOrThrow23);
                        // This is a nullable boolean: NULL stays null, 0 becomes FALSE and any
                        // other value TRUE, so the three states stay distinct.
                        Boolean backoffOnSystemInterruptions = statement.isNull(columnIndexOrThrow24) ? null : Boolean.valueOf(((int) statement.getLong(columnIndexOrThrow24)) != 0);
                        // Network type and request go through WorkTypeConverters like the other
                        // enums; the request and the URI triggers are decoded from blobs.
                        RequiredNetworkType networkType = WorkTypeConverters.toNetworkType((int) statement.getLong(columnIndexOrThrow25));
                        NetworkRequestSpec networkRequest = WorkTypeConverters.toNetworkRequest(statement.getBlob(columnIndexOrThrow26));
                        boolean requiresCharging = ((int) statement.getLong(columnIndexOrThrow27)) != 0;
                        boolean requiresDeviceIdle = ((int) statement.getLong(columnIndexOrThrow28)) != 0;
                        boolean requiresBatteryNotLow = ((int) statement.getLong(columnIndexOrThrow29)) != 0;
                        boolean requiresStorageNotLow = ((int) statement.getLong(columnIndexOrThrow30)) != 0;
                        long triggerContentUpdateDelay = statement.getLong(columnIndexOrThrow31);
                        long triggerMaxContentDelay = statement.getLong(columnIndexOrThrow32);
                        // The triggers come back as a LinkedHashSet, which keeps insertion order
                        // and holds no duplicates.
                        LinkedHashSet contentUriTriggers = WorkTypeConverters.toContentUriTriggers(statement.getBlob(columnIndexOrThrow33));
                        // The nine constraint values are grouped into one WorkConstraints passed
                        // in tenth position. The rest follow the WorkSpecEntry constructor order,
                        // so swapping two arguments of the same type, such as two of the longs,
                        // would still compile but exchange those fields.
                        arrayList.add(new WorkSpecEntry(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, new WorkConstraints(networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers), runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions));
                    }
                    // The list is returned from inside try; the finally block still closes the
                    // statement before the caller gets the list.
                    return arrayList;
                } finally {
                    statement.close();
                }
            // Any code other than 0 or 1 goes to the static helper.
            default:
                return yads.j81.f(obj);
        }
    }
}
