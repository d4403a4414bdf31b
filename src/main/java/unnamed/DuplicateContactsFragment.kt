/*
 * Drives a duplicate-contacts screen through three phases: an animated global scan while contacts
 * load, an overview of four duplicate kinds (exact, phone, email, name), and per-category lists
 * where the selected groups are merged. duplicateType and isInitialState record which phase and
 * category are showing. requestPermission walks forward to the next non-empty category after each
 * completion, and clearSelection walks back to the overview. Every timed phase goes through
 * startAnimation, whose CustomValueAnimator finish callback picks the next screen. mergeInProgress
 * lets back presses and onPause hand an unfinished run to the activity through exitWithAction, and
 * most UI writes go through withBinding, which skips them once the view is gone.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity
import com.zenbevex.superapp.presentation.app.App
import com.zenbevex.superapp.presentation.fragments.duplicates.contacts.adapter.model.ContactModel
import com.zenbevex.superapp.presentation.fragments.duplicates.contacts.adapter.model.ContactsListModel
import com.zenbevex.superapp.utils.baliu.BaLiuAppSignals
import javax.inject.Inject
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DuplicateContactsFragment : BaseFragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView; callbacks that outlive the view reach it
     * through withBinding or safe calls, so they do nothing once it is null.
     */
    var binding: DuplicateContactsBinding? = null

    /**
     * Replaced each time a category list opens; clearSelection, selectAll and showMergeRequest
     * change selection on whichever adapter is current.
     */
    var adapter: ContactsListAdapter? = null

    /**
     * Injected in onPreAttach through the App component; onPrepare needs it to build viewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Lateinit: onPrepare must have assigned it before onCreateView or any click handler reads it,
     * otherwise the access throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: DuplicateContactsViewModel
    /**
     * Each startAnimation call replaces it with a fresh 25-second animator; exitWithAction pauses
     * it, and clearSelection and onDestroyView reset it.
     */
    var countdownTimer: CustomValueAnimator? = null
    /**
     * The finish callback of a category scan opens this list once and then clears it.
     */
    private var pendingNavigation: PendingCategoryNavigation? = null
    /**
     * True from startAnimation until its finish callback or clearSelection; while true, back
     * presses and onPause leave through exitWithAction instead of navigateBack.
     */
    private var mergeInProgress = false
    /**
     * Set by exitWithAction so onPause does not hand the same run to the activity a second time.
     */
    var mergeHandled = false
    /**
     * True while the category overview is shown; clearSelection then leaves the screen instead of
     * returning to the overview.
     */
    private var isInitialState = true
    /**
     * 0 until a list opens; showDuplicateList sets 1 for exact, 2 for phone, 3 for email and 4 for
     * name. requestPermission reads the same value as the index of the next category to try (0
     * exact … 3 name), so after finishing exact duplicates (1), Next tries phone duplicates.
     */
    private var duplicateType = 0

    /**
     * Category list held back until the category scan animation finishes; the dataset is copied
     * into its own ArrayList when this is built.
     */
    data class PendingCategoryNavigation(
        val dataset: ArrayList<ContactsListModel>, val titleRes: Int
    )

    /**
     * Hides both loader containers and stops the animation, so it does not keep playing behind a
     * list or the completion view.
     */
    private fun hideLoader(binding: DuplicateContactsBinding) {
        binding.progressContainer.visibility = View.GONE
        binding.loaderAnimationContainer.visibility = View.GONE

        binding.animation.visibility = View.GONE
        binding.animation.cancelAnimation()
    }

    /**
     * Push data passed in through setParams; when present, a global scan logs a push_start event
     * with its name, type and action.
     */
    private var pushPayload: PushData? = null

    /**
     * IO scope for the first contacts load. It is created once in onCreateView and cancelled in
     * onDestroy, so loading can outlive the view but not the fragment.
     */
    private var viewScope: CoroutineScope? = null

    /**
     * Runs [block] on the binding only while the binding exists, the view is present and the
     * view lifecycle is not destroyed; every skip and failure is logged and reported.
     */
    private inline fun withBinding(block: DuplicateContactsBinding.() -> Unit) {
        // Reading binding is wrapped, so a failing getter is logged and reported and then handled
        // like a missing binding.
        val current = try {
            binding
        } catch (e: Exception) {
            Log.e(TAG, "withBinding getter failed in " + javaClass.simpleName, e)
            reportBindingError("binding_getter_error", e)
            null
        }
        val viewPresent = view != null
        if (current == null || !viewPresent) {
            Log.w(
                TAG,
                "withBinding skipped (binding=" + (current != null) + ", viewPresent=" + viewPresent + ") in " +
                        javaClass.simpleName
            )
            // The lifecycle state is read only when a view exists, because viewLifecycleOwner
            // throws when there is none; hence NO_VIEW.
            val state = if (viewPresent) {
                try {
                    viewLifecycleOwner.lifecycle.currentState.name
                } catch (e: Exception) {
                    "UNAVAILABLE"
                }
            } else {
                "NO_VIEW"
            }
            Analytics.getInstance().logEvent(
                "binding_update_skipped", mapOf(
                    "fragment" to javaClass.simpleName,
                    "binding_null" to (current == null).toString(),
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to state
                )
            )
            return
        }
        // A state that cannot be read is treated the same as DESTROYED.
        val state = try {
            viewLifecycleOwner.lifecycle.currentState
        } catch (e: Exception) {
            null
        }
        if (state == null || state == Lifecycle.State.DESTROYED) {
            Log.w(TAG, "withBinding skipped (lifecycle destroyed) in " + javaClass.simpleName)
            Analytics.getInstance().logEvent(
                "binding_update_skipped", mapOf(
                    "fragment" to javaClass.simpleName,
                    "binding_null" to "false",
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                )
            )
            return
        }
        // Exceptions from the block are caught and reported, so one failing UI update does not
        // crash the fragment; the rest of that block is skipped.
        try {
            current.block()
        } catch (e: Exception) {
            Log.e(TAG, "withBinding ERROR in " + javaClass.simpleName, e)
            reportBindingError("binding_block_error", e)
        }
    }

    /**
     * Sends the exception's message, class name and full stack trace as one analytics event named
     * by event.
     */
    private fun reportBindingError(event: String, e: Exception) {
        Analytics.getInstance().logEvent(
            event, mapOf(
                "fragment" to javaClass.simpleName,
                "error" to (e.message ?: "unknown"),
                "error_type" to e.javaClass.simpleName,
                "stackTrace" to Log.getStackTraceString(e)
            )
        )
    }

    /**
     * Shows the center info panel and asks NativeAdManager to fill its ad slot for the
     * duplicate-contacts result placement; showCompletion calls this first.
     */
    private fun updateBinding() {
        withBinding {
            centerInfo.visibility = View.VISIBLE
            NativeAdManager.show(
                centerInfoNativeAd,
                viewLifecycleOwner,
                context,
                AdPlacement.DUPLICATE_CONTACTS_RESULT,
                null
            )
        }
    }

    /**
     * Shows one page of the primary-contact dialog for each selected group. For index < total it
     * fills the title with index + 1 and total, and the subtitle with the number left: with 3
     * groups, index 0 gives 1 and 3, with 3 left. Once index reaches total it closes the dialog
     * and calls showMergeRequest(false), which starts the merge.
     */
    private fun showMergeSelectorStep(
        total: Int,
        binding: ActivityMainBinding,
        list: ArrayList<ContactsListModel>,
        index: Int
    ) {
        if (index < total) {
            val dialog = binding.mergeSelectorDialog
            dialog.mergeSelectorDialogTitle.text =
                getLocalizedString(R.string.select_primary_contact).format(index + 1, total)
            dialog.mergeSelectorDialogSubtitle.text =
                getLocalizedString(R.string.you_are_about_to_merge_n_contacts).format(total - index)
            val primaryAdapter = PrimaryContactAdapter(list[index].contacts)
            dialog.mergeSelectorDialogRecycler.adapter = primaryAdapter
            // Seeds primaryId from the adapter's initial selection, so a group has a primary even
            // before Merge is tapped; the Merge handler overwrites it with the checked row.
            list[index].primaryId = list[index].contacts[primaryAdapter.selectedPosition].id
            return
        }
        getMainActivity()?.showDialog(150L, R.id.content, R.id.mergeSelectorDialog, 50L, false)
        showMergeRequest(false)
    }

    /**
     * Back-button handler. From the overview it leaves the screen. With a list open (duplicateType
     * 1–4) it stops the merge timer, deselects every item and returns to the overview. With
     * duplicateType 0 outside the overview it does nothing.
     */
    fun clearSelection() {
        if (isInitialState) {
            navigateBack()
            return
        }
        if (duplicateType != 1 && duplicateType != 2 && duplicateType != 3 && duplicateType != 4) {
            return
        }
        mergeInProgress = false
        countdownTimer?.reset()

        withBinding {
            recycler.visibility = View.GONE
            hideLoader(this)
        }

        // Items are deselected in place and refreshed with the selection payload, so rows rebind
        // only their check state.
        adapter?.let { a ->
            a.items.forEach { it.isSelected = false }
            viewModel.updateCount()
            if (a.items.isNotEmpty()) {
                a.notifyItemRangeChanged(0, a.items.size, PAYLOAD_SELECTION)
            }
        }

        showCategories()
        viewModel.updateCount()
    }

    /**
     * Builds a placeholder adapter with one empty ContactsListModel per loaded group. It does
     * nothing when an adapter already exists, so it never replaces a list opened by
     * showDuplicateList.
     */
    fun createAdapter() {
        if (adapter != null) return

        adapter = ContactsListAdapter(
            List(viewModel.groupsState.value?.size ?: 0) {
                ContactsListModel()
            },
            { openContact(it) },
            { viewModel.updateCount() })
    }

    /**
     * Starts the contacts function flow through FunctionStarter with the main activity.
     */
    private fun showSummary() {
        FunctionStarter(FunctionConfig.CONTACTS, getMainActivity()).start()
    }

    /**
     * Handles Next on the result screen and the continue button by moving to the next category
     * that has groups. If nothing is pending, it shows the overview and the summary. Otherwise
     * duplicateType picks the category, and an empty one increments duplicateType and recurses.
     * For example, at 1 with no phone groups but some email groups, it moves to 2 and opens the
     * email list. Past 3 it shows the summary, so the recursion is at most four calls deep.
     */
    private fun requestPermission() {
        if (viewModel.getPendingCount() == 0) {
            showCategories()
            showSummary()
            return
        }
        when (duplicateType) {
            0 -> {
                if (viewModel.exactGroups.isNotEmpty()) {
                    showDuplicateResults(
                        R.string.full_duplicates_of_contacts, viewModel.exactGroups
                    )
                } else {
                    duplicateType++
                    requestPermission()
                }
            }

            1 -> {
                if (viewModel.phoneGroups.isNotEmpty()) {
                    showDuplicateResults(
                        R.string.duplicate_telephone_numbers_only, viewModel.phoneGroups
                    )
                } else {
                    duplicateType++
                    requestPermission()
                }
            }

            2 -> {
                if (viewModel.emailGroups.isNotEmpty()) {
                    showDuplicateResults(
                        R.string.duplicate_email_address_only, viewModel.emailGroups
                    )
                } else {
                    duplicateType++
                    requestPermission()
                }
            }

            3 -> {
                if (viewModel.nameGroups.isNotEmpty()) {
                    showDuplicateResults(
                        R.string.duplicates_with_the_same_names, viewModel.nameGroups
                    )
                } else {
                    duplicateType++
                    requestPermission()
                }
            }

            else -> showSummary()
        }
    }

    /**
     * Opens the system contact viewer by appending id to the contacts content URI; any exception,
     * such as no activity for the intent, is ignored.
     */
    private fun openContact(id: Int) {
        try {
            val i = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id.toString())
            }
            getMainActivity()?.startActivity(i)
        } catch (_: Exception) {
        }
    }

    /**
     * Opens one category's list. The title resource sets duplicateType (1–4), which later picks
     * the messages in showCompletion and the next category in requestPermission. A fresh adapter
     * is built with every group selected, and an empty list goes straight to the completion view.
     */
    private fun showDuplicateList(titleRes: Int, list: List<ContactsListModel>) {

        isInitialState = false

        when (titleRes) {
            R.string.full_duplicates_of_contacts -> {
                duplicateType = 1
            }

            R.string.duplicate_telephone_numbers_only -> {
                duplicateType = 2
            }

            R.string.duplicate_email_address_only -> {
                duplicateType = 3
            }

            R.string.duplicates_with_the_same_names -> {
                duplicateType = 4
            }

        }
        withBinding {
            selectAll.visibility = View.VISIBLE
            contactsAfterMergingCount.visibility = View.GONE
            contactCleanStatusContainer.visibility = View.GONE
            sizeInfoContainer.visibility = View.VISIBLE
            contactCleanStatusContainer.visibility = View.GONE
            centerInfo.visibility = View.GONE
            hideLoader(this)
            title.text = getLocalizedString(titleRes)
            actionBtnContainer.visibility = View.VISIBLE
            actionBtn.visibility = View.VISIBLE
            btnCont.visibility = View.VISIBLE
            // viewModel.groups becomes this same list, and startAnimation later filters it for
            // selected groups when merging.
            viewModel.groups = list as MutableList<ContactsListModel>
            actionBtn.text = getLocalizedString(R.string.merge)
            actionBtn.setOnClickListener(SafeClickListener { showMergeRequest(true) })
            recycler.visibility = View.VISIBLE
            contactsTypes.visibility = View.GONE
            val listAdapter = ContactsListAdapter(
                list,
                { openContact(it) },
                { viewModel.updateCount() })
            adapter = listAdapter
            // New lists start fully selected; updateCount refreshes the selected count that
            // showMergeRequest checks.
            listAdapter.items.forEach { it.isSelected = true }
            viewModel.updateCount()
            if (listAdapter.items.isNotEmpty()) {
                listAdapter.notifyItemRangeChanged(0, listAdapter.items.size, PAYLOAD_SELECTION)
            }
            recycler.adapter = adapter
        }
        viewModel.updateCount()

        if (list.isEmpty()) {
            showCompletion()
        }
    }

    /**
     * Starts a merge in two stages. With changed true it opens the confirm dialog, whose Continue
     * button collects the selected groups and steps through the primary-contact selector. The
     * selector's last step calls back here with changed false, which logs the click and starts the
     * trash animation that merges. If nothing is selected, every item is selected first, so Merge
     * with no selection merges the whole list.
     */
    private fun showMergeRequest(changed: Boolean) {

        if (viewModel.countState.value == 0) {
            adapter?.let { a ->
                a.items.forEach {
                    it.isSelected = true
                }
                viewModel.updateCount()
                if (a.items.isNotEmpty()) {
                    a.notifyItemRangeChanged(0, a.items.size, PAYLOAD_SELECTION)
                }
            }
        }

        if (changed) {
            getMainActivity()?.showDialog(150L, R.id.content, R.id.mergeRequestDialog, 50L, true)

            // Without the activity or its binding, the dialog buttons are not wired and nothing
            // further happens.
            val dialogs = getMainActivity()?.binding ?: return
            dialogs.apply {
                mergeRequestDialog.closeBtn.setOnClickListener(SafeClickListener {
                    getMainActivity()?.showDialog(150L, R.id.content, R.id.mergeRequestDialog, 50L, false)
                })
                mergeRequestDialog.contBtn.setOnClickListener(SafeClickListener {
                    getMainActivity()?.showDialog(150L, R.id.content, R.id.mergeRequestDialog, 50L, false)
                    // The selected groups are copied once, and step is captured by the Merge
                    // listener, so each tap advances through this same copy.
                    val groups = ArrayList(viewModel.groups.filter { it.isSelected })
                    getMainActivity()?.showDialog(150L, R.id.content, R.id.mergeSelectorDialog, 50L, true)
                    var step = 0
                    showMergeSelectorStep(groups.size, this, groups, step)
                    mergeSelectorDialog.mergeBtn.setOnClickListener {
                        // The primary is the contact checked in the dialog when Merge is tapped.
                        if (step >= groups.size) return@setOnClickListener
                        // The dialog adapter is cast back to PrimaryContactAdapter, which
                        // showMergeSelectorStep installs for every step.
                        val chosen = (mergeSelectorDialog.mergeSelectorDialogRecycler.adapter as PrimaryContactAdapter).selectedPosition
                        groups[step].primaryId = groups[step].contacts[chosen].id
                        step++
                        showMergeSelectorStep(groups.size, this, groups, step)
                    }
                })
            }
            return
        }

        Analytics.getInstance().logEvent("dcontacts_btn_delete")
        startAnimation(R.raw.trash, null)
    }

    /**
     * Pauses the timer and animation rather than finishing them, marks the run as handled and lets
     * the activity decide how to leave with reason.
     */
    private fun exitWithAction(reason: CleanExitReason) {
        countdownTimer?.pause()

        withBinding {
            animation.pauseAnimation()
        }

        mergeHandled = true
        getMainActivity()?.onCleanExit(reason)
    }

    /**
     * Shows the overview with totals, a clean percentage and a group count for each category; each
     * row opens its list through showDuplicateResults. With nothing pending it goes on to
     * showCompletion, which reworks this layout.
     */
    private fun showCategories() {
        isInitialState = true
        withBinding {
            contactCleanStatusContainer.visibility = View.VISIBLE
            sizeInfoContainer.visibility = View.GONE
            totalCount.text = getLocalizedString(R.string.total_contacts) + ": " + viewModel.mergedCount
            duplicatesCount.text = getLocalizedString(R.string.duplicates) + ": " + viewModel.getPendingCount()
            // Truncated share of contacts not pending: 200 contacts with 30 pending gives (200 −
            // 30) / 200 × 100 = 85. With mergedCount 0 the float division gives NaN, which toInt
            // turns into 0.
            val percent =
                ((viewModel.mergedCount.toFloat() - viewModel.getPendingCount()) / viewModel.mergedCount * 100f).toInt()
            funcStatusProgressBar.max = 100
            funcStatusProgressText.text = "$percent %"
            funcStatusProgressBar.progress = percent
            title.text = getLocalizedString(R.string.duplicate_contacts)
            actionBtn.visibility = View.GONE
            btnCont.visibility = View.VISIBLE
            contactsTypes.visibility = View.VISIBLE
            centerInfo.visibility = View.GONE
            autoSelectHint.root.visibility = View.GONE

            fullDuplicates.typeIcon.setImageResource(R.drawable.contacts_full_duplicates)
            fullDuplicates.typeName.text = getLocalizedString(R.string.full_duplicates_of_contacts)
            fullDuplicates.typeElements.text = viewModel.exactGroups.size.toString()

            telephonyDuplicates.typeIcon.setImageResource(R.drawable.contacts_telephony_duplicates)
            telephonyDuplicates.typeName.text = getLocalizedString(R.string.duplicate_telephone_numbers_only)
            telephonyDuplicates.typeElements.text = viewModel.phoneGroups.size.toString()

            emailDuplicates.typeIcon.setImageResource(R.drawable.contacts_email_duplicates)
            emailDuplicates.typeName.text = getLocalizedString(R.string.duplicate_email_address_only)
            emailDuplicates.typeElements.text = viewModel.emailGroups.size.toString()

            nameDuplicates.typeIcon.setImageResource(R.drawable.contacts_name_duplicates)
            nameDuplicates.typeName.text = getLocalizedString(R.string.duplicates_with_the_same_names)
            nameDuplicates.typeElements.text = viewModel.nameGroups.size.toString()

            fullDuplicates.itemRoot.setOnClickListener(SafeClickListener {
                showDuplicateResults(R.string.full_duplicates_of_contacts, viewModel.exactGroups)
            })
            telephonyDuplicates.itemRoot.setOnClickListener(SafeClickListener {
                showDuplicateResults(R.string.duplicate_telephone_numbers_only, viewModel.phoneGroups)
            })
            emailDuplicates.itemRoot.setOnClickListener(SafeClickListener {
                showDuplicateResults(R.string.duplicate_email_address_only, viewModel.emailGroups)
            })
            nameDuplicates.itemRoot.setOnClickListener(SafeClickListener {
                showDuplicateResults(R.string.duplicates_with_the_same_names, viewModel.nameGroups)
            })
        }
        if (viewModel.getPendingCount() == 0) {
            showCompletion()
        }
    }

    /**
     * Result screen. The Next button calls requestPermission to move to the next category, and
     * duplicateType picks the message. Case 0, meaning no category was opened (for example,
     * nothing was found after the scan), shows 100 % and a Finish button that leaves the screen.
     */
    private fun showCompletion() {
        updateBinding()

        getMainActivity()?.onCleanCompleted()

        withBinding {
            contactsTypes.visibility = View.GONE
            hideLoader(this)
            actionBtnContainer.visibility = View.VISIBLE
            recycler.visibility = View.GONE
            centerInfoIcon.setImageResource(R.drawable.duplicate_contacts_junk_not_found)
            selectAll.visibility = View.GONE
            contactsAfterMergingCount.visibility = View.VISIBLE
            sizeInfoContainer.visibility = View.VISIBLE
            foundItemsCount.text = getLocalizedString(R.string.merged_contacts_n).format(viewModel.addedCount)
            contactsAfterMergingCount.text =
                getLocalizedString(R.string.contacts_after_merging_n).format(viewModel.mergedCount)
            actionBtn.visibility = View.VISIBLE
            actionBtn.text = getLocalizedString(R.string.next)
            actionBtn.setOnClickListener(SafeClickListener { requestPermission() })
            btnCont.visibility = View.GONE
            when (duplicateType) {
                1 -> {
                    centerInfoMessage.text = getLocalizedString(R.string.fine)
                    freedSize.text = getLocalizedString(R.string.you_got_rid_of_duplicate_contacts)
                }

                2 -> {
                    centerInfoMessage.text = getLocalizedString(R.string.very_nice)
                    freedSize.text = getLocalizedString(R.string.you_removed_duplicate_contacts)
                }

                3 -> {
                    centerInfoMessage.text = getLocalizedString(R.string.amazing)
                    freedSize.text = getLocalizedString(R.string.these_duplicates_are_no_more_on_your_phone)
                }

                4 -> {
                    centerInfoMessage.text = getLocalizedString(R.string.great)
                    freedSize.text = getLocalizedString(R.string.you_have_freed_your_device_from_duplicate_contacts)
                    actionBtn.text = getLocalizedString(R.string.next)
                    btnCont.visibility = View.GONE
                }

                else -> {
                    contactCleanStatusContainer.visibility = View.VISIBLE
                    sizeInfoContainer.visibility = View.GONE
                    totalCount.text = getLocalizedString(R.string.total_contacts) + ": " + viewModel.mergedCount
                    duplicatesCount.text = getLocalizedString(R.string.duplicates) + ": " + viewModel.getPendingCount()
                    funcStatusProgressBar.max = 100
                    funcStatusProgressText.text = "100 %"
                    funcStatusProgressBar.progress = 100
                    btnCont.visibility = View.GONE
                    actionBtn.text = getLocalizedString(R.string.finish)
                    actionBtn.setOnClickListener(SafeClickListener { navigateBack() })
                    centerInfoMessage.text = getLocalizedString(R.string.amazing)
                    freedSize.text =
                        getLocalizedString(R.string.no_duplicate_contacts_found_on_your_device_keep_it_up)
                }
            }
        }
    }

    /**
     * Entry point for the category rows and for requestPermission; the title and list pass through
     * unchanged.
     */
    private fun showDuplicateResults(titleRes: Int, list: List<ContactsListModel>) {
        val context = App.getAppContext()

        // The animated category scan is switched off; categories open directly
        if (false) {
            if (BaLiuAppSignals.isActive(context)) {
                pendingNavigation = PendingCategoryNavigation(
                    dataset = ArrayList(list),
                    titleRes = titleRes
                )
                startAnimation(R.raw.search_cleaner, getLocalizedString(titleRes))
                return
            }
        }

        showDuplicateList(titleRes, list)
    }

    /**
     * Runs one timed phase: the global scan (search_cleaner with no description), a category scan
     * (search_cleaner with a description) or the merge (trash). It logs the start event, shows the
     * loader, plays the animation and runs a 25-second CustomValueAnimator that moves the progress
     * bar and the scanned-name label. Its finish callback chooses the next screen, and for trash
     * it also launches the merge of the selected groups.
     */
    private fun startAnimation(animationResId: Int, description: String?) {
        // Without an attached fragment and a binding nothing starts, so mergeInProgress and the
        // timer stay as they were.
        if (!isAdded || binding == null) {
            Analytics.getInstance().logEvent(
                "error_show_animation", mapOf(
                    "fragment" to "DuplicateContactsFragment",
                    "isAdded" to isAdded,
                    "binding" to if (binding == null) "null" else "not_null",
                    "isResumed" to isResumed
                )
            )
            return
        }

        val isGlobalScan = animationResId == R.raw.search_cleaner && description == null
        val isCategoryScan = animationResId == R.raw.search_cleaner && description != null

        if (isGlobalScan && pushPayload != null) {
            Analytics.getInstance().logEvent(
                "push_start", mapOf(
                    "push_name" to pushPayload!!.name,
                    "push_type" to pushPayload!!.type,
                    "push_action" to pushPayload!!.action.action
                )
            )
        }

        // addedCount restarts from zero for each phase; showCompletion shows it as the
        // merged-contacts count.
        viewModel.addedCount = 0

        if (isGlobalScan) {
            if (!viewModel.hasContactsPermission()) {
                trackProgress("fake_dcontacts_start")
            } else {
                trackProgress("dcontacts_start")
            }
        } else if (animationResId == R.raw.trash) {
            trackProgress("dcontacts_clean")
        }

        // An interstitial is preloaded with the activity while the phase runs.
        MediationWaterfall.get().loadAd(AdFormat.INTER, getMainActivity())
        mergeInProgress = true

        // Only category scans and merges bring the loader container forward; the global scan uses
        // the plain progress view.
        if (!isGlobalScan) {
            withBinding {
                loaderAnimationContainer.visibility = View.VISIBLE
                loaderAnimationContainer.bringToFront()
            }
        }

        if (description != null) {
            binding?.title?.text = description
        }
        // These writes use safe calls rather than withBinding, so they are skipped without logging
        // if the binding is gone.
        binding?.backBtn?.visibility = View.GONE
        binding?.contactCleanStatusContainer?.visibility = View.GONE
        binding?.actionBtnContainer?.visibility = View.GONE
        binding?.progressContainer?.visibility = View.VISIBLE
        binding?.sizeInfoContainer?.visibility = View.GONE
        binding?.contactCleanStatusContainer?.visibility = View.GONE
        binding?.animation?.visibility = View.VISIBLE
        binding?.recycler?.visibility = View.GONE
        binding?.contactsTypes?.visibility = View.GONE
        binding?.centerInfo?.visibility = View.GONE
        binding?.autoSelectHint?.root?.visibility = View.GONE
        binding?.btnCont?.visibility = View.GONE
        binding?.selectAll?.visibility = View.GONE
        binding?.animation?.cancelAnimation()
        binding?.animation?.setAnimation(animationResId)
        binding?.animation?.progress = 0f
        binding?.animation?.playAnimation()
        binding?.cleanStatusProgressBar?.progress = 0
        // The bar max is the same 25000 passed below as the animator duration.
        binding?.cleanStatusProgressBar?.max = 25000

        val list: List<ContactsListModel> = if (animationResId == R.raw.trash) {
            viewModel.groups.filter { it.isSelected }
        } else {
            (viewModel.groupsState.value ?: emptyList()).map { model ->
                ContactsListModel(contacts = mutableListOf(ContactModel(0, model.name)))
            }
        }

        val size = list.size
        // Scan time in ms spent on each item of the list
        val step = ceil(25000.0 / (if (size < 1) 1 else size)).toInt() + 1
        // Tracks the last item shown, so the label is rewritten once per item slot rather than on
        // every tick.
        var lastIndex = -1

        countdownTimer = CustomValueAnimator(
            this,
            25000L,
            { value: Long ->
                binding?.cleanStatusProgressBar?.progress = value.toInt()
                // With 3 items, step is ceil(8333.3) + 1 = 8335, so a value of 25000 gives index 2
                // and the index never reaches the list size. An empty list gives step 25001 and no
                // label update.
                val index = (value / step).toInt()
                if (index != lastIndex && index < list.size) {
                    lastIndex = index
                    // Category scans keep the description as the title and show no names.
                    if (!isCategoryScan) {
                        binding?.searchStatus?.text = list[index].contacts.firstOrNull()?.name
                    }
                }
            },
            0L,
            {
                // Finish callback: a global scan leads to the overview, a merge to the completion
                // view, and a category scan to its held-back list.
                mergeInProgress = false
                if (isGlobalScan) {
                    showCategories()
                } else if (animationResId == R.raw.trash) {
                    // Marks today's duplicate-contacts task as done before showing the result.
                    AppPreferenceKey.markTaskCompleted(getSafeContext(), AppPreferenceKey.DUPLICATE_CONTACTS_TASK_TODAY_COMPLETED)
                    showCompletion()
                } else {
                    pendingNavigation?.let { showDuplicateList(it.titleRes, it.dataset) }
                    pendingNavigation = null
                }
            })

        countdownTimer?.start()
        if (animationResId == R.raw.trash) {
            // The selected groups are merged in the provider while the animation runs.
            val resolver = getSafeContext().contentResolver
            // The loop runs in the view's lifecycle scope, so it is cancelled along with the view;
            // groups are merged one after another in list order.
            viewLifecycleOwner.lifecycleScope.launch { list.forEach { contactsMergeCoroutine(it, resolver) } }
        }
    }

    /**
     * Resolves strings through getSafeContext rather than requireContext.
     */
    private fun getLocalizedString(resId: Int): String {
        return getSafeContext().getString(resId)
    }

    /**
     * Always consumes the back press: a running phase is handed to the activity through
     * exitWithAction; otherwise the fragment navigates back.
     */
    override fun handleBackPressed(): Boolean {
        if (mergeInProgress) {
            exitWithAction(CleanExitReason.ON_BACK_PRESSED)
        } else {
            navigateBack()
        }
        return true
    }

    /**
     * Inflates and binds the layout, wires the count and progress observers, and on the first
     * creation for this view model starts the contacts load and the global scan. loadingStarted
     * lives in the view model, so a recreated view keeps that state and skips both.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_duplicate_contacts, container, false)
        binding = DuplicateContactsBinding.bind(v)
        val currentBinding = binding!!

        viewModel.countState.observe(viewLifecycleOwner) { count ->
            binding?.duplicatesCount?.text = getLocalizedString(R.string.duplicates) + ": " + count
        }
        viewModel.progressState.observe(viewLifecycleOwner) { progress ->
            binding?.cleanStatusProgressText?.text = "$progress %"
        }

        // The flag is read and then set at once, so only the first onCreateView for this view
        // model starts loading.
        val started = viewModel.loadingStarted
        viewModel.loadingStarted = true
        if (!started) {
            // Contacts load on the IO dispatcher and the adapter is built back on Main. The scope
            // is cancelled in onDestroy.
            viewScope = CoroutineScope(Dispatchers.IO)
            viewScope?.launch {
                // Without permission the load is skipped; the global scan still runs and is logged
                // as fake_dcontacts_start.
                if (!viewModel.hasContactsPermission()) return@launch
                val context = getSafeContext().applicationContext
                // coroutineScope makes onCreateViewCoroutine wait until loadContacts and any
                // coroutines it starts in that scope have finished.
                coroutineScope { viewModel.loadContacts(context) }
                withContext(Dispatchers.Main) { onCreateViewCoroutine() }
            }

            val hasPermission = viewModel.hasContactsPermission()
            if (!hasPermission) {
                // Permission is requested through the activity, and the no-permission hint stays
                // visible in the meantime.
                getMainActivity()?.let { PermissionManager.requestContactsPermission(it) }
                currentBinding.apply {
                    noPermissionsHint.root.visibility = View.VISIBLE
                    noPermHeadLogo.visibility = View.VISIBLE
                }
            } else {
                currentBinding.apply {
                    autoSelectHint.root.visibility = View.VISIBLE
                }
            }
            startAnimation(R.raw.search_cleaner, null)
        }
        return currentBinding.root
    }

    /**
     * The timer is reset before super.onDestroyView while the binding still exists; the binding is
     * then nulled, so later callbacks skip it.
     */
    override fun onDestroyView() {
        countdownTimer?.reset()
        super.onDestroyView()
        binding = null
    }

    /**
     * Leaving the screen mid-phase is reported once as ON_BACK_STACKED; mergeHandled keeps a
     * second pause from repeating it.
     */
    override fun onPause() {
        super.onPause()

        if (mergeInProgress && !mergeHandled) {
            exitWithAction(CleanExitReason.ON_BACK_STACKED)
        }
    }

    override fun onStop() {
        viewModel.countState.removeObservers(this)
        viewModel.progressState.removeObservers(this)
        super.onStop()
    }

    /**
     * The IO load scope is cancelled only when the fragment itself is destroyed, not its view.
     */
    override fun onDestroy() {
        viewScope?.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection restarts on each STARTED and is cancelled below STARTED; updateCount runs
        // first, so the count is fresh each time.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.updateCount()
                viewModelCollectCoroutine()
            }
        }

        binding?.backBtn?.setOnClickListener(SafeClickListener {
            clearSelection()
        })

        // Toggles everything: if any item is unselected, every item becomes selected, otherwise
        // all are deselected. With 4 of 5 selected, the fifth is selected.
        binding?.selectAll?.setOnClickListener(SafeClickListener {
            adapter?.let { a ->
                val selectAll = a.items.any { !it.isSelected }
                a.items.forEach { it.isSelected = selectAll }
                viewModel.updateCount()
                a.notifyItemRangeChanged(0, a.items.size, PAYLOAD_SELECTION)
            }
        })

        // The continue button advances to the next category through requestPermission.
        binding?.btnCont?.setOnClickListener(SafeClickListener {
            requestPermission()
        })
    }

    /**
     * Builds the view model from this fragment's own store, so it survives view recreation and
     * keeps loadingStarted and the groups.
     */
    override fun onPrepare() {
        viewModel = ViewModelProvider(
            store = this.viewModelStore,
            factory = viewModelFactory,
            defaultCreationExtras = this.defaultViewModelCreationExtras
        )[DuplicateContactsViewModel::class.java]
    }

    /**
     * Injects fields, including viewModelFactory, from the App component.
     */
    override fun onPreAttach() {
        (requireActivity().application as App).component.inject(this@DuplicateContactsFragment)
    }

    /**
     * Keeps all params but reads only CLICKED_TRIGGER_NOTIFICATION, cast to PushData; a null value
     * leaves pushPayload as it was.
     */
    override fun setParams(params: Map<String, Any?>) {
        this.params = params

        params.forEach { (key, value) ->
            when (key) {
                "CLICKED_TRIGGER_NOTIFICATION" -> {
                    if (value != null) {
                        this.pushPayload = value as PushData
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "BaseFragment"
        /**
         * Payload passed to notifyItemRangeChanged, so rows rebind only their selection state.
         */
        private const val PAYLOAD_SELECTION = "payload_selection"
    }
}
