/*
 * Continuation that stores the resumed result in tables and re-enters
 * TriggerBasedInvalidationTracker.checkInvalidatedTables with itself, so that suspended call
 * carries on.
 */
package unnamed

class CheckInvalidatedTablesContinuation(val owner: TriggerBasedInvalidationTracker, completion: BaseContinuation?) : BaseContinuation(completion) {
    var savedState: Any? = null
    var tables: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.tables = result
        label = label or Int.MIN_VALUE
        return TriggerBasedInvalidationTracker.checkInvalidatedTables(owner, null, this)
    }
}
