/*
 * Snapshot-aware mutable Long state. It keeps one LongStateRecord, reads the value visible in the
 * current snapshot, and writes under the lock only when the value changes, notifying the snapshot
 * afterwards. Concurrent changes merge only when both sides hold the same value.
 */
package unnamed

open class MutableLongStateImpl : StateObjectImpl(), MutableLongState, SnapshotMutableState<Long> {
    lateinit var record: LongStateRecord

    /**
     * Replaces the single record rather than chaining it; the cast fails on any other record type.
     */
    override fun prependStateRecord(value: StateRecord) {
        record = value as LongStateRecord
    }

    override val firstStateRecord: StateRecord
        get() = record

    override var value: Long
        get() = record.readable(this).value
        set(value) {
            // Equal writes return early, so no record is overwritten and no write is reported.
            val current = current(record)
            if (current.value != value) {
                val target = this.record
                // The snapshot is taken and the record overwritten under the same lock, and that
                // snapshot is then the one notified.
                val snapshot = synchronized(lock) {
                    val snapshot = currentSnapshot()
                    target.overwritableRecord(this, snapshot, current).value = value
                    snapshot
                }
                notifyWrite(snapshot, this)
            }
        }

    override val policy: SnapshotMutationPolicy<Long>
        get() = structuralEqualityPolicy()

    override fun mergeRecords(
        previous: StateRecord,
        current: StateRecord,
        applied: StateRecord
    ): StateRecord? {
        val _current = current as LongStateRecord
        val _applied = applied as LongStateRecord
        // Returns current when both sides agree, e.g. 5 and 5; 5 against 7 yields null, a merge
        // conflict.
        return if (_current.value == _applied.value) current else null
    }

    override fun toString(): String {
        return "MutableLongState(value=${current(record).value})@${hashCode()}"
    }

    class LongStateRecord(
        snapshotId: SnapshotId,
        var value: Long,
    ) : StateRecord(snapshotId) {
        override fun assign(value: StateRecord) {
            this.value = (value as LongStateRecord).value
        }

        override fun create(): StateRecord {
            return create(currentSnapshot().snapshotId)
        }

        override fun create(snapshotId: SnapshotId): StateRecord {
            return LongStateRecord(snapshotId, this.value)
        }
    }
}
