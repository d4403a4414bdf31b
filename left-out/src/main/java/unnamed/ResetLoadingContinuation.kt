/*
 * A suspendable block that writes false to viewModel.progressState and returns xl7.a without
 * suspending. FillDatasetContinuation runs it right after clearing the result groups.
 */
package unnamed

@Suppress("UNCHECKED_CAST")
class ResetLoadingContinuation(
    val viewModel: DuplicateContactsViewModel,
    completion: y51<Any?>?
) : qz6(2, completion), cy2 {

    override fun create(value: Any?, completion: y51<*>): y51<xl7> {
        return ResetLoadingContinuation(viewModel, completion as y51<Any?>) as y51<xl7>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as m71, p2 as y51<*>) as ResetLoadingContinuation).invokeSuspend(xl7.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        ow5.b(result)
        viewModel.progressState.k(false)
        return xl7.a
    }
}
