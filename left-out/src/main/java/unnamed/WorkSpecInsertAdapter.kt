/*
 * Writes a WorkSpec into a prepared SQLite statement, binding its fields and then its constraint
 * fields to 1-based placeholders in a fixed order, with the id bound again as the last one.
 */
package unnamed

class WorkSpecInsertAdapter(kind: Int) :
    BaseSerialCodec(kind) {
    /**
     * The value must be a WorkSpec; any other type throws ClassCastException at the cast.
     */
    override fun writeValue(statement: SqliteStatement, value: Any) {
        val entity = value as WorkSpec
        statement.bindString(1, entity.id)
        statement.bindLong(2, DatabaseUtils.stateToInt(entity.state).toLong())
        statement.bindString(3, entity.workerClassName)
        statement.bindString(4, entity.inputMergerClassName)
        statement.bindBlob(5, androidx.work.b.c(entity.input))
        statement.bindBlob(6, androidx.work.b.c(entity.output))
        statement.bindLong(7, entity.initialDelay)
        statement.bindLong(8, entity.intervalDuration)
        statement.bindLong(9, entity.flexDuration)
        statement.bindLong(10, entity.runAttemptCount.toLong())
        // Only two backoff policy ordinals, 0 and 1, are accepted and stored as they are; any
        // other ordinal throws NoWhenBranchMatchedException.
        statement.bindLong(
            11,
            when (entity.backoffPolicy.ordinal) {
                0 -> 0
                1 -> 1
                else -> throw NoWhenBranchMatchedException()
            }.toLong(),
        )
        statement.bindLong(12, entity.backoffDelayDuration)
        statement.bindLong(13, entity.lastEnqueueTime)
        statement.bindLong(14, entity.minimumRetentionDuration)
        statement.bindLong(15, entity.scheduleRequestedAt)
        // Booleans are stored as 1 or 0.
        statement.bindLong(16, if (entity.expedited) 1L else 0L)
        // The out-of-quota policy follows the same two-ordinal rule.
        statement.bindLong(
            17,
            when (entity.outOfQuotaPolicy.ordinal) {
                0 -> 0
                1 -> 1
                else -> throw NoWhenBranchMatchedException()
            }.toLong(),
        )
        statement.bindLong(18, entity.periodCount.toLong())
        statement.bindLong(19, entity.generation.toLong())
        statement.bindLong(20, entity.nextScheduleTimeOverride)
        statement.bindLong(21, entity.nextScheduleTimeOverrideGeneration.toLong())
        statement.bindLong(22, entity.stopReason.toLong())
        // A null trace tag becomes SQL NULL rather than a string.
        val delay = entity.traceTag
        if (delay == null) statement.bindNull(23) else statement.bindString(23, delay)
        // The nullable Boolean keeps three states: NULL, 1 for true and 0 for false.
        val c = entity.backoffOnSystemInterruptions?.let { if (it) 1 else 0 }
        if (c == null) statement.bindNull(24) else statement.bindLong(24, c.toLong())

        // Columns 25 to 33 flatten the constraints; the network type goes through DatabaseUtils as
        // an integer, and the network request and content URI triggers as blobs.
        val constraints = entity.constraints
        statement.bindLong(25, DatabaseUtils.networkTypeToInt(constraints.networkType).toLong())
        statement.bindBlob(26, DatabaseUtils.networkRequestToBytes(constraints.networkRequest))
        statement.bindLong(
            27,
            if (constraints.requiresCharging) 1L else 0L,
        )
        statement.bindLong(28, if (constraints.requiresDeviceIdle) 1L else 0L)
        statement.bindLong(
            29,
            if (constraints.requiresBatteryNotLow) 1L else 0L,
        )
        statement.bindLong(
            30,
            if (constraints.requiresStorageNotLow) 1L else 0L,
        )
        statement.bindLong(31, constraints.triggerContentUpdateDelay)
        statement.bindLong(32, constraints.triggerMaxContentDelay)
        statement.bindBlob(33, DatabaseUtils.contentUriTriggerListToBytes(constraints.contentUriTriggerList))
        // The id is bound a second time at 34, so the statement needs exactly this placeholder
        // count and order.
        statement.bindString(34, entity.id)
    }
}
