/*
 * A suspendable block that calls DuplicateContactsViewModel.Companion.loadContacts with the
 * Android context, true and a ContactsLoadCallback for the view model, and returns what that call
 * returns. Label 0 makes the call. If it suspends, the later resume arrives at label 1, whose
 * result is returned after the ow5.b check.
 */
package unnamed

import android.content.Context

@Suppress("UNCHECKED_CAST")
class LoadContactsContinuation(
    completion: y51<Any?>?,
    val viewModel: DuplicateContactsViewModel,
    val androidContext: Context
) : qz6(2, completion), cy2 {

    var label = 0

    override fun create(value: Any?, completion: y51<*>): y51<xl7> {
        return LoadContactsContinuation(completion as y51<Any?>, viewModel, androidContext) as y51<xl7>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as m71, p2 as y51<*>) as LoadContactsContinuation).invokeSuspend(xl7.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ow5.b(result)
                val contactsLoadCallback = ContactsLoadCallback(viewModel)
                // The label is set before the call, so a resume is routed to the label 1 branch.
                label = 1
                val result2 = DuplicateContactsViewModel.Companion.loadContacts(
                    androidContext, true, contactsLoadCallback, this
                )
                val coroutineSuspended = o71.COROUTINE_SUSPENDED
                return if (result2 === coroutineSuspended) coroutineSuspended else result2
            }
            1 -> {
                ow5.b(result)
                return result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
