/*
 * Runs four grouping queries of DuplicateContactsViewModel.queryHelper over one contact list, in
 * this order: exact match, email, phone, then name. Each query gets its own callback built from
 * the view model. Before each query, label is set to that query's number and a suspended return is
 * passed up. A later resume skips every query whose number is below the stored label. Name
 * grouping is the last step, so its return value is passed straight back, whether it is the
 * suspended marker or not.
 */
package unnamed

import com.zenbevex.superapp.presentation.fragments.duplicates.contacts.adapter.model.ContactModel

@Suppress("UNCHECKED_CAST")
class FindDuplicatesContinuation(
    completion: y51<Any?>?,
    val viewModel: DuplicateContactsViewModel,
    val contacts: List<ContactModel>
) : qz6(2, completion), cy2 {

    /**
     * The value is 0 before the first run; 1 to 4 name the query started last.
     */
    var label = 0

    override fun create(value: Any?, completion: y51<*>): y51<xl7> {
        return FindDuplicatesContinuation(completion as y51<Any?>, viewModel, contacts) as y51<xl7>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as m71, p2 as y51<*>) as FindDuplicatesContinuation).invokeSuspend(xl7.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val resumedLabel = label
        val coroutineSuspended = o71.COROUTINE_SUSPENDED
        when (resumedLabel) {
            0 -> {
                ow5.b(result)

                val exactMatchCallback = ExactMatchCallback(viewModel)
                label = 1
                if (DuplicateContactsViewModel.queryHelper.groupByExactMatch(
                        contacts,
                        exactMatchCallback,
                        this
                    ) === coroutineSuspended
                ) {
                    return coroutineSuspended
                }
            }
            // A resume after the exact, email or phone query goes on with the next query; after
            // the name query (label 4), the resumed result is the final value.
            1, 2, 3 -> ow5.b(result)
            4 -> {
                ow5.b(result)
                return result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // For example, a resume with label 2 after the email query runs only the phone and name
        // queries.
        if (resumedLabel <= 1) {
            val emailCallback = EmailCallback(viewModel)
            label = 2
            if (DuplicateContactsViewModel.queryHelper.groupByEmail(
                    contacts,
                    emailCallback,
                    this
                ) === coroutineSuspended
            ) {
                return coroutineSuspended
            }
        }

        if (resumedLabel <= 2) {
            val phoneCallback = PhoneCallback(viewModel)
            label = 3
            if (DuplicateContactsViewModel.queryHelper.groupByPhone(
                    contacts,
                    phoneCallback,
                    this
                ) === coroutineSuspended
            ) {
                return coroutineSuspended
            }
        }

        val nameCallback = NameCallback(viewModel, 1)
        label = 4
        return DuplicateContactsViewModel.queryHelper.groupByName(
            contacts,
            nameCallback,
            this
        )
    }
}
