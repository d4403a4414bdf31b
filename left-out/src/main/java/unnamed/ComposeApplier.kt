/*
 * Declares what an applier adds to ComposeContext: recording reads, modifications and changes,
 * applying change sets, running a block with a parent applier and index, registering scopes, dirty
 * tracking, invalidation queries, flushing and release.
 */
package unnamed

import java.util.ArrayList

interface ComposeApplier : ComposeContext {
    fun recordReadOf(value: Any)
    fun applyChanges(values: Set<Any>): Boolean
    fun recordModifications(list: ArrayList<*>)
    fun dispatchPending()
    fun <R> runInApplier(parent: ComposeApplier?, index: Int, block: () -> R): R
    fun prepareSnapshot()
    fun registerScope(token: RecomposeToken)
    fun unregisterScope(record: ScopeEntry)
    fun hasInvalidations(): Boolean
    fun recordChange(applyable: ChangeRecord)
    fun clearChanges()
    fun isDirty(): Boolean
    fun markDirty(value: Any)
    fun flush()
    fun release()
}
