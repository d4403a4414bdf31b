/*
 * Runs one suspendable pass for DuplicateContactsViewModel as a state machine driven by label. It
 * clears the result groups under the view model's lock, then runs five steps in order, each
 * through gf0.g: ResetLoadingContinuation with the context from va4.a.z0(),
 * LoadContactsContinuation with vn1.f, PublishContactsContinuation with va4.a.z0(),
 * FindDuplicatesContinuation with ow1.a, and SetLoadingTrueContinuation with va4.a.z0(). If a step
 * returns the suspended marker, that marker is returned and the method resumes later from the
 * stored label. The loaded contacts are kept in a field across the publish step, and the pass ends
 * early once viewModel.isActive is false.
 */
package unnamed

import android.content.Context
import com.zenbevex.superapp.presentation.fragments.duplicates.contacts.adapter.model.ContactModel

@Suppress("UNCHECKED_CAST")
class FillDatasetContinuation(
    completion: y51<Any?>?,
    val viewModel: DuplicateContactsViewModel,
    val androidContext: Context
) : qz6(2, completion), cy2 {

    var contacts: List<ContactModel>? = null
    /**
     * The resume point is 0 before the first run and 1 to 5 after the step of that number has been
     * started; any other value throws.
     */
    var label = 0

    override fun create(value: Any?, completion: y51<*>): y51<xl7> {
        return FillDatasetContinuation(completion as y51<Any?>, viewModel, androidContext) as y51<xl7>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as m71, p2 as y51<*>) as FillDatasetContinuation).invokeSuspend(xl7.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = o71.COROUTINE_SUSPENDED
        // A resumed call goes on with the step that follows the label it suspended at
        val resumedLabel = label
        var stepResult = result
        var contacts: List<ContactModel>? = null
        // Labels 1, 2 and 4 only check the resumed result; label 3 also restores the contacts
        // saved before the publish step; label 5 means the final step is done.
        when (resumedLabel) {
            0 -> {
                ow5.b(result)

                viewModel.isActive = true

                // Clearing under viewModel.lock keeps it from interleaving with other code that
                // holds the same lock.
                synchronized(viewModel.lock) {
                    viewModel.resultGroups.clear()
                    viewModel.nameGroups.clear()
                    viewModel.emailGroups.clear()
                    viewModel.phoneGroups.clear()
                    viewModel.exactGroups.clear()
                }

                val mainDispatcher = va4.a.z0()
                val resetLoading = ResetLoadingContinuation(viewModel, null)
                // The label is set before the call, so a suspended reset resumes at the load step.
                label = 1
                if (gf0.g(mainDispatcher, resetLoading, this) === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1, 2, 4 -> ow5.b(result)
            3 -> {
                contacts = this.contacts
                ow5.b(result)
            }
            5 -> {
                ow5.b(result)
                return xl7.a
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // These checks skip steps that already ran; for example, resuming at label 3 skips loading
        // and publishing and goes straight to the duplicate search.
        if (resumedLabel <= 1) {
            val loadContacts = LoadContactsContinuation(null, viewModel, androidContext)
            label = 2
            stepResult = gf0.g(vn1.f, loadContacts, this)
            if (stepResult === coroutineSuspended) {
                return coroutineSuspended
            }
        }

        if (resumedLabel <= 2) {
            // On a fresh run the list is the direct return value of gf0.g; after a resume at label
            // 2 it is the resumed result.
            contacts = stepResult as List<ContactModel>

            dg6.f(context)

            // If isActive was cleared while loading, the method returns without publishing or
            // searching.
            if (!viewModel.isActive) return xl7.a

            val mainDispatcher = va4.a.z0()
            val publishContacts = PublishContactsContinuation(null, viewModel, contacts)
            // The list is stored in a field because locals are lost if the publish step suspends;
            // it is read back at label 3.
            this.contacts = contacts
            label = 3
            if (gf0.g(mainDispatcher, publishContacts, this) === coroutineSuspended) {
                return coroutineSuspended
            }
        }

        if (resumedLabel <= 3) {
            val findDuplicates = FindDuplicatesContinuation(null, viewModel, contacts!!)
            // The search block now holds the list, so the field is cleared.
            this.contacts = null
            label = 4
            if (gf0.g(ow1.a, findDuplicates, this) === coroutineSuspended) {
                return coroutineSuspended
            }
        }

        dg6.f(context)

        // A second isActive check keeps SetLoadingTrueContinuation from running if the pass was
        // stopped during the search.
        if (!viewModel.isActive) return xl7.a

        val mainDispatcher = va4.a.z0()
        val setLoadingTrue = SetLoadingTrueContinuation(viewModel, null)
        this.contacts = null
        label = 5
        if (gf0.g(mainDispatcher, setLoadingTrue, this) === coroutineSuspended) {
            return coroutineSuspended
        }

        return xl7.a
    }
}
