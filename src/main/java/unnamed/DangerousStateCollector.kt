/*
 * Turns each ScanStatus emitted by the scan controller into changes to a DangerousAppsFragment's
 * view model, views, preferences and analytics. Every step runs inside the fragment's scope, so it
 * reads and writes fragment fields directly. AD cancels the controller through the main activity
 * unless the fragment is finishing. SUCCESS is handled once per controller session id: it either
 * shows an error layout, or it resets the selection, picks a result screen from animationRes and
 * selectedCategory, and records task completion. Every other status is ignored.
 * DatasetLoadCoroutine collects it from resultFlow.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment
import kotlinx.coroutines.flow.FlowCollector

class DangerousStateCollector(
    private val fragment: DangerousAppsFragment
) : FlowCollector<ScanController.ScanStatus> {

    /**
     * Runs on the collecting coroutine for each emission in turn, so one status is fully applied
     * before the next one is handled.
     */
    override suspend fun emit(value: ScanController.ScanStatus) {
        fragment.run {
            when (value) {
                                // Cancelling needs both a fragment that is not finishing and a
                                // non-null main activity; otherwise an AD status has no effect.
                                ScanController.ScanStatus.AD -> {
                                    if (!isFinishing) {
                                        getMainActivity()?.run {
                                            viewModel.scanController.cancel(this)
                                        }
                                    }
                                }
                                ScanController.ScanStatus.SUCCESS -> {
                                    // pendingDeletionId acts as a per-session guard: once it
                                    // equals the controller's sessionId, later SUCCESS emissions
                                    // for that session do nothing. Example: with sessionId 7 and
                                    // pendingDeletionId 6 the block runs and stores 7, and a
                                    // second SUCCESS while sessionId is still 7 stops at this
                                    // comparison.
                                    val notifyingSourcePendingDeletionId = pendingDeletionId
                                    val observedResult = viewModel.scanController.sessionId
                                    if (notifyingSourcePendingDeletionId != observedResult) {
                                        // True when lastRunId already holds this session id from
                                        // an earlier pass, so this session's SUCCESS is arriving
                                        // again even though the guard above let it through.
                                        val sawStaleEmission = viewModel.lastRunId == observedResult
                                        viewModel.lastRunId = observedResult
                                        // Logs the re-entry event only for a clean animation with
                                        // no selected category. It logs at most once per session,
                                        // because lastReentryRunId is set to the session id first.
                                        if (sawStaleEmission &&
                                            viewModel.scanController.animationRes == R.raw.security_clean &&
                                            viewModel.selectedCategory == null &&
                                            viewModel.lastReentryRunId != observedResult
                                        ) {
                                            viewModel.lastReentryRunId = observedResult
                                            // runCatching stops an analytics failure from aborting
                                            // the rest of the SUCCESS handling.
                                            runCatching {
                                                Analytics.getInstance().logEvent(
                                                    "dapps_result_reentry",
                                                    mapOf(
                                                        "stale_clean_result_candidate" to true,
                                                        "had_deleted_items" to (viewModel.deletedCount > 0L),
                                                    )
                                                )
                                            }
                                        }
                                        // Recorded before any view work, so if a later step fails,
                                        // this session still counts as handled.
                                        pendingDeletionId = viewModel.scanController.sessionId
                                        // isSecureSession is cleared for each newly handled
                                        // session before any branch runs.
                                        isSecureSession = false
                                        // binding can be null once the view is gone; every view
                                        // access below uses a safe call, so those steps are
                                        // skipped instead of throwing.
                                        binding?.cleanStatusProgressBar?.visibility = View.VISIBLE
                                        when {
                                            // Error layout: taken when a result is still pending
                                            // and the animation is still security_scan. It hides
                                            // the loader, the info containers and the list, sets
                                            // the error texts and offers two actions. Task
                                            // completion further down is not recorded on this
                                            // path.
                                            viewModel.hasPendingResult && viewModel.scanController.animationRes == R.raw.security_scan -> {
                                                isSecureSession = false
                                                setNativeAdVisible(true)
                                                binding?.apply {
                                                    val cancelButton = retryScanLink
                                                    val closeButton = mainContBtnContainer
                                                    loaderAnimationContainer.visibility = View.GONE
                                                    threatsInfoContainer.visibility = View.GONE
                                                    sizeInfoContainer.visibility = View.GONE
                                                    centerInfo.visibility = View.GONE
                                                    recycler.visibility = View.GONE
                                                    centerInfoIcon.setImageResource(android.R.drawable.ic_dialog_alert)
                                                    centerInfoMessage.setText(R.string.error)
                                                    freedSize.setText(R.string.scan_error_explanation)
                                                    generalContentBtns.visibility = View.GONE
                                                    closeButton.visibility = View.VISIBLE
                                                    mainContBtn.setText(R.string.next)
                                                    // The mainContBtnContainer click re-arms the
                                                    // lost-deletion watchdog and the retryScanLink click
                                                    // calls deleteNextApp; SafeClickListener wraps both
                                                    // handlers.
                                                    closeButton.setOnClickListener(SafeClickListener { armLostDeletionResultWatchdog() })
                                                    cancelButton.visibility = View.VISIBLE
                                                    cancelButton.setOnClickListener(SafeClickListener { deleteNextApp() })
                                                }
                                            }
                                            else -> {
                                                // Stores IS_FIRST_FUNC_ACTIVATED as true in
                                                // INTERNAL_PREFERENCES. apply writes asynchronously,
                                                // and requireContext throws if the fragment is no
                                                // longer attached.
                                                requireContext().getSharedPreferences(
                                                    "INTERNAL_PREFERENCES",
                                                    Context.MODE_PRIVATE
                                                )
                                                    .edit().putBoolean(
                                                        "IS_FIRST_FUNC_ACTIVATED",
                                                        true
                                                    )
                                                    .apply()
                                                // Clears the pending candidate, the current index
                                                // and every app's selected flag, then refreshes, so
                                                // the screen chosen below starts with nothing
                                                // selected.
                                                viewModel.pendingCandidate = null
                                                setCurrentIndex(null)
                                                viewModel.apps.value?.forEach { it.selected = false }
                                                viewModel.refresh()
                                                // The current adapter is notified before
                                                // setupAdapter runs. The list screen below then
                                                // submits items to whatever adapter setupAdapter
                                                // leaves in the adapter field.
                                                adapter?.notifyDataSetChanged()
                                                setupAdapter()
                                                // animationRes and selectedCategory are read after
                                                // the refresh and together choose the screen.
                                                // dangerous_apps_find with a category shows that
                                                // category's list, and security_clean with a
                                                // category shows a cleaning summary. Anything else
                                                // falls through to the generic screens.
                                                val scanType =
                                                    viewModel.scanController.animationRes
                                                val category = viewModel.selectedCategory
                                                updateBottomButton()
                                                // If the category's list is empty, OTHER leads to
                                                // showScanSuccess and any other category to
                                                // showNothingFound.
                                                if (scanType == R.raw.dangerous_apps_find && category != null) {
                                                    val items = category.apps
                                                    if (items.isNotEmpty()) {
                                                        Analytics.getInstance().logEvent(
                                                            "dapps_category_open",
                                                            mapOf("category" to viewModel.selectedCategory?.id.toString())
                                                        )
                                                        screenState = 2
                                                        binding?.apply {
                                                            // GONE children take no space in a LinearLayout, so
                                                            // only generalActionBtn's weight counts. Its weight
                                                            // of 100 out of a weightSum of 105 gives it about
                                                            // 95% of the row's spare width.
                                                            generalContentBtns.weightSum = 105F
                                                            generalContBtn.apply {
                                                                visibility = View.GONE
                                                                layoutParams = (layoutParams as? LinearLayout.LayoutParams)?.apply {
                                                                    weight = 50F
                                                                }
                                                            }
                                                            generalActionBtn.apply {
                                                                layoutParams = (layoutParams as? LinearLayout.LayoutParams)?.apply {
                                                                    weight = 100F
                                                                }
                                                            }
                                                            generalActionBtn.setText(R.string.delete_all_risk)
                                                            generalContBtn.setText(R.string.next)
                                                            // The continue button opens the results list and the
                                                            // action button calls deleteAllRisky;
                                                            // SafeClickListener wraps both.
                                                            generalContBtn.setOnClickListener(SafeClickListener {
                                                                showResultsList()
                                                            })
                                                            generalActionBtn.setOnClickListener(SafeClickListener {
                                                                deleteAllRisky()
                                                            })
                                                        }
                                                        // Marks the opened category as expanded before its
                                                        // items are submitted to the adapter.
                                                        category.expanded = true
                                                        binding?.apply {
                                                            title.text = getString(category.titleRes)
                                                            threatsInfo.visibility = View.VISIBLE
                                                            // DANGEROUS_APPS uses a fixed description string;
                                                            // other categories use their own descriptionRes.
                                                            threatsInfo.text = if (category == ScanCategory.DANGEROUS_APPS)
                                                                getString(R.string.they_are_not_what_they_seem_to_be_they_can_affect)
                                                            else
                                                                getString(category.descriptionRes)
                                                            // For example, three items give the threats_found
                                                            // text followed by ": 3".
                                                            foundItemsSize.text = "${getString(R.string.threats_found)}: ${items.size}"
                                                        }
                                                        // Collapsible categories get the two-button row;
                                                        // others get the single main button container.
                                                        if (category.collapsible) {
                                                            binding?.apply {
                                                                generalContentBtns.visibility = View.VISIBLE
                                                                mainContBtnContainer.visibility = View.GONE
                                                            }
                                                        } else {
                                                            binding?.apply {
                                                                generalContentBtns.visibility = View.GONE
                                                                mainContBtnContainer.visibility = View.VISIBLE
                                                            }
                                                        }
                                                        Log.d("RecyclerView", "show determine screen $adapter")
                                                        adapter?.submit(items)
                                                        if (items.isNotEmpty()) {
                                                            NativeAdManager.show(
                                                                binding?.listNative,
                                                                viewLifecycleOwner,
                                                                context,
                                                                AdPlacement.DANGEROUS_APPS_LIST,
                                                                null
                                                            )
                                                        } else {
                                                            NativeAdManager.hide(binding?.listNative)
                                                        }
                                                        // Turns off the adapter's loading state and
                                                        // refreshes the view model once more after the list
                                                        // is filled.
                                                        adapter?.setLoading(false)
                                                        viewModel.refresh()
                                                        // Replaces the loader and progress views with the
                                                        // size header and the list, then attaches the
                                                        // adapter to the recycler.
                                                        binding?.run {
                                                            loaderAnimationContainer.visibility = View.GONE
                                                            sizeInfoContainer.visibility = View.VISIBLE
                                                            progressContainer.visibility = View.GONE
                                                            threatsInfoContainer.visibility = View.GONE
                                                            recycler.visibility = View.VISIBLE
                                                            recycler.adapter = adapter
                                                        }
                                                    } else if (category == ScanCategory.OTHER) {
                                                        showScanSuccess()
                                                    } else {
                                                        showNothingFound()
                                                    }
                                                } else if (scanType == R.raw.security_clean && viewModel.selectedCategory != null) {
                                                    if (viewModel.selectedCategory == ScanCategory.OTHER) {
                                                        showScanSuccess()
                                                    } else {
                                                        // Logs the category id, then makes the native ad
                                                        // visible and notifies the main activity that the
                                                        // clean completed.
                                                        Analytics.getInstance().logEvent(
                                                            "dapps_category_success",
                                                            mapOf("category" to viewModel.selectedCategory?.id.toString())
                                                        )
                                                        setNativeAdVisible(true)
                                                        // If getMainActivity returns null, onCleanCompleted
                                                        // is skipped.
                                                        getMainActivity()?.run {
                                                            onCleanCompleted()
                                                        }
                                                        binding?.run {
                                                            centerInfo.visibility = View.GONE
                                                            loaderAnimationContainer.visibility = View.GONE
                                                            threatsInfoContainer.visibility = View.GONE
                                                            generalContentBtns.visibility = View.GONE
                                                            mainContBtnContainer.visibility = View.VISIBLE
                                                            sizeInfoContainer.visibility = View.VISIBLE
                                                            recycler.visibility = View.GONE
                                                            // Sets the summary texts: the freed bytes formatted
                                                            // by SizeFormatter after the safer-device message,
                                                            // and the deleted count after
                                                            // threats_have_been_removed.
                                                            centerInfoIcon.setImageResource(R.drawable.dangerous_apps_cleaning_end_logo)
                                                            centerInfoMessage.text = getString(R.string.excellent)
                                                            freedSize.text =
                                                                "${getString(R.string.you_made_your_device_even_safer)} ${SizeFormatter.format(viewModel.freedBytes)}"
                                                            threatsInfo.visibility = View.GONE
                                                        }
                                                        binding?.foundItemsSize?.text =
                                                            "${getString(R.string.threats_have_been_removed)}: ${viewModel.deletedCount}"
                                                        binding?.run {
                                                            mainContBtnContainer.visibility = View.VISIBLE
                                                            // The click handler is set on the container, not on
                                                            // mainContBtn, and leads to showNothingFound.
                                                            mainContBtnContainer.setOnClickListener(SafeClickListener {
                                                                showNothingFound()
                                                            })
                                                        }
                                                    }
                                                } else {
                                                    // Generic screens, also reached by
                                                    // dangerous_apps_find without a selected category.
                                                    // security_scan shows the results list; any other
                                                    // animation shows showCleanSuccess when deletedCount
                                                    // is above zero, and showNothingFound otherwise.
                                                    if (scanType == R.raw.security_scan) {
                                                        showResultsList()
                                                    } else {
                                                        if (viewModel.deletedCount > 0L) {
                                                            showCleanSuccess()
                                                        } else {
                                                            showNothingFound()
                                                        }
                                                    }
                                                }
                                                // Runs after whichever screen was chosen above:
                                                // marks today's dangerous-apps task complete and
                                                // sets the completed flag on
                                                // ScanCategory2.DANGEROUS_APPS.
                                                AppPreferenceKey.markTaskCompleted(
                                                    requireContext(),
                                                    AppPreferenceKey.DANGEROUS_APPS_TASK_TODAY_COMPLETED
                                                )
                                                ScanCategory2.DANGEROUS_APPS.completed = true
                                                val processor = viewModel.scanController
                                                // reported is set before the call, so
                                                // onFeatureFinished runs only for a SUCCESS that
                                                // finds the flag still false.
                                                if (!processor.reported) {
                                                    processor.reported = true
                                                    viewModel.onFeatureFinished(this, FunctionConfig.DANGEROUS_APPS)
                                                }
                                            }
                                        }
                                    }
                                }
                                else -> {}
                            }
        }
    }
}
