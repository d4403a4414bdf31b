/*
 * A suspendable block that pushes the given contacts, converted by xt0.k0, into
 * viewModel.groupsState and records their count, finishing without suspending.
 */
package unnamed

import com.zenbevex.superapp.presentation.fragments.duplicates.contacts.adapter.model.ContactModel

@Suppress("UNCHECKED_CAST")
class PublishContactsContinuation(
    completion: y51<Any?>?,
    val viewModel: DuplicateContactsViewModel,
    val contacts: List<ContactModel>
) : qz6(2, completion), cy2 {

    override fun create(value: Any?, completion: y51<*>): y51<xl7> {
        return PublishContactsContinuation(completion as y51<Any?>, viewModel, contacts) as y51<xl7>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as m71, p2 as y51<*>) as PublishContactsContinuation).invokeSuspend(xl7.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        ow5.b(result)

        viewModel.groupsState.k(xt0.k0(contacts))

        // mergedCount equals the size of the published list, for example 0 for an empty list.
        viewModel.mergedCount = contacts.size

        return xl7.a
    }
}
