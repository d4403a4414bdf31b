/*
 * Keeps a suspended stopTrackingTable call's database, table name or names, loop index and size,
 * resume result and label, and on resume re-enters stopTrackingTable with the tracker and itself.
 */
package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StopTrackingTableContinuation(
    val tracker: TriggerBasedInvalidationTracker,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var database: DatabaseConnection? = null
    var tableName: String? = null
    var tableNames: Array<String>? = null
    var index = 0
    var size = 0

    var result: Any? = null
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the top bit of label and keeps its lower bits before stopTrackingTable is
        // re-entered.
        label = label or Int.MIN_VALUE
        return TriggerBasedInvalidationTracker.stopTrackingTable(tracker, null, 0, this)
    }
}
