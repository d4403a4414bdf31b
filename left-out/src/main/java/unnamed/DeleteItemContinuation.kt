/*
 * Coroutine continuation frame for the adapter's suspending deleteItem: invokeSuspend stores the
 * resumed result, flags label and re-enters deleteItem with this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import kotlin.coroutines.jvm.internal.ContinuationImpl

class DeleteItemContinuation(
    val adapter: MemoryListAdapter,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var itemRef: MemoryFileItem? = null
    var context: Context? = null
    var result: Any? = null
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR-ing Integer.MIN_VALUE sets only the sign bit, leaving label's lower bits unchanged.
        label = label or Integer.MIN_VALUE
        return adapter.deleteItem(context = null, itemRef = null, continuation = this)
    }
}
