/*
 * Reacts to each scan ProcessState emitted for the big-files screen, reading and writing fragment
 * and view-model state through with(fragment). READY hands the main activity to the scan
 * controller unless the fragment has already handled a result, and RESULT redraws the screen once
 * per controller resultVersion. A RESULT is drawn as an error while scanFailed is set, as a
 * filtered category list when a pending navigation is waiting, as a cleanup-complete screen in
 * trash mode, and as the standard result screen otherwise. The controller's resultHandled flag is
 * read and then set on each non-error result, which keeps task completion and onFeatureFinished
 * from repeating while it stays true.
 */
package unnamed

import android.util.Log
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import com.zenbevex.superapp.R
import kotlinx.coroutines.flow.FlowCollector

internal class BigFilesScanStateCollector(
    private val fragment: BigFilesFragment
) : FlowCollector<CleanState.ProcessState> {

    override suspend fun emit(value: CleanState.ProcessState) {
        val status = value

        with(fragment) {
            // resultHandled here is resolved on the fragment receiver and is not
            // scanController.resultHandled. Once it is true, later READY emissions no longer call
            // onReady, and without a main activity the call is skipped silently.
            if (status == CleanState.ProcessState.READY && !resultHandled) {
                getMainActivity()?.let { activity -> viewModel.scanController.onReady(activity) }
            }

            if (status == CleanState.ProcessState.RESULT) {
                // For example, two RESULT emissions that both carry version 5 redraw only once,
                // while a later version 6 redraws again.
                val newTimestamp = viewModel.scanController.resultVersion
                // RESULT emissions with the same resultVersion are ignored, so only a new result
                // time redraws the screen.
                if (lastTimestamp != newTimestamp) {
                    // The version is stored before any drawing, so a repeated emission of it is
                    // skipped even if the redraw below fails partway.
                    lastTimestamp = newTimestamp
                    showingResult = false

                    // These safe calls run before any guarded block and do nothing when binding is
                    // null. They stop the loading animation and show the close button for both the
                    // error result and the success result.
                    binding?.loadingAnimation?.cancelAnimation()
                    binding?.closeButton?.isVisible = true
                    binding?.statusBinding?.root?.isVisible = false
                    binding?.overlayImage?.isVisible = false

                    // While scanFailed is true, RESULT is shown as an error. Lists, summary
                    // and selection are hidden, error text is set, and retry and close buttons
                    // appear.
                    if (viewModel.scanFailed) {
                        // setAdVisible runs outside the binding guard, so it is called even when
                        // the view updates below are skipped. This error branch never touches
                        // scanController.resultHandled, so a failed scan does not count as a
                        // handled result.
                        setAdVisible(true)

                        // Binding access is guarded; every failed or skipped update is reported
                        val currentBinding = try {
                            binding
                        } catch (e: Exception) {
                            Log.e("BaseFragment", "withBinding getter failed in " + BigFilesFragment::class.java.simpleName, e)
                            Analytics.getInstance().logEvent(
                                "binding_getter_error",
                                mapOf(
                                    Pair("fragment", BigFilesFragment::class.java.simpleName),
                                    Pair("error", e.message ?: "unknown"),
                                    Pair("error_type", e.javaClass.simpleName),
                                    Pair("stackTrace", Log.getStackTraceString(e))
                                )
                            )
                            null
                        }
                        val hasView = view != null

                        // Widgets change only when there is a usable binding, an existing view,
                        // and a view lifecycle that can be read and is not DESTROYED.
                        if (currentBinding != null && hasView) {
                            val lifecycleState = try {
                                viewLifecycleOwner.lifecycle.currentState
                            } catch (e: Exception) {
                                null
                            }
                            if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
                                try {
                                    // Every result panel is hidden and only the header stays, with
                                    // its icon and texts switched to the error message.
                                    currentBinding.closeButton.isVisible = true
                                    currentBinding.rightPanel.isVisible = false
                                    currentBinding.constraintContainer.isVisible = false
                                    currentBinding.bottomLeftLayout.isVisible = false
                                    currentBinding.itemList.isVisible = false
                                    currentBinding.emptyStateBinding.root.isVisible = false
                                    currentBinding.contentLayout.isVisible = false
                                    currentBinding.headerLayout.isVisible = true
                                    currentBinding.backImage.setImageResource(android.R.drawable.ic_dialog_alert)
                                    currentBinding.countText.setText(R.string.error)
                                    currentBinding.tertiaryText.setText(R.string.scan_error_explanation)
                                    currentBinding.counterLayout.isVisible = false
                                    currentBinding.titleText.setText(R.string.next)
                                    // In this screen the title text acts as the retry action and
                                    // keeps the next label; a click calls retryScan.
                                    currentBinding.titleText.setOnClickListener(SafeClickListener { retryScan() })
                                    currentBinding.hintText.isVisible = true
                                    // The hint text becomes the close action and gets the same
                                    // binding that this block checked.
                                    currentBinding.hintText.setOnClickListener(
                                        SafeClickListener { onErrorClose(currentBinding) }
                                    )
                                } catch (e: Exception) {
                                    Log.e("BaseFragment", "withBinding ERROR in " + BigFilesFragment::class.java.simpleName, e)
                                    Analytics.getInstance().logEvent(
                                        "binding_block_error",
                                        mapOf(
                                            Pair("fragment", BigFilesFragment::class.java.simpleName),
                                            Pair("error", e.message ?: "unknown"),
                                            Pair("error_type", e.javaClass.simpleName),
                                            Pair("stackTrace", Log.getStackTraceString(e))
                                        )
                                    )
                                }
                            } else {
                                // Reached only with a binding and a view present, so binding_null
                                // is fixed to false. lifecycle_state is UNAVAILABLE when the read
                                // threw and DESTROYED otherwise.
                                Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + BigFilesFragment::class.java.simpleName)
                                Analytics.getInstance().logEvent(
                                    "binding_update_skipped",
                                    mapOf(
                                        Pair("fragment", BigFilesFragment::class.java.simpleName),
                                        Pair("binding_null", "false"),
                                        Pair("view_null", (!hasView).toString()),
                                        Pair("lifecycle_state", lifecycleState?.name ?: "UNAVAILABLE")
                                    )
                                )
                            }
                        }else{
                            // Reports which of binding or view was missing. With no view, NO_VIEW
                            // is sent without touching viewLifecycleOwner, which throws when there
                            // is no view.
                            Log.w("BaseFragment", "withBinding skipped (binding=" + (currentBinding != null) + ", viewPresent=" + (hasView) + ") in " + BigFilesFragment::class.java.simpleName)
                            Analytics.getInstance().logEvent(
                                "binding_update_skipped",
                                mapOf(
                                    Pair("fragment", this::class.java.simpleName),
                                    Pair("binding_null", (currentBinding == null).toString()),
                                    Pair("view_null", (!hasView).toString()),
                                    Pair(
                                        "lifecycle_state",
                                        if (hasView) {
                                            try {
                                                viewLifecycleOwner.lifecycle.currentState.name
                                            } catch (e: Exception) {
                                                "UNAVAILABLE"
                                            }
                                        } else "NO_VIEW"
                                    )
                                )
                            )
                        }
                    } else {
                        // Read-then-set: duplicateResult holds the flag as it was before this
                        // result. The first non-error RESULT sees false and runs the one-time
                        // steps, and every later one sees true until the flag is cleared.
                        val scanController = viewModel.scanController
                        val duplicateResult = scanController.resultHandled
                        scanController.resultHandled = true

                        // A waiting pendingNavigation is used only once. It is set to null before
                        // use, so a later resultVersion falls through to the mode-based screens.
                        val newData = viewModel.pendingNavigation
                        if (newData != null) {
                            viewModel.pendingNavigation = null
                            // Values from the current filesLive list go into a HashSet for
                            // constant-time lookups. A null list gives an empty set, which filters
                            // out every item.
                            val filterDeletedItems =
                                viewModel.filesLive.value.orEmpty().mapTo(HashSet()) { it.value }
                            // Keeps only dataset items still present in filesLive. For example,
                            // live values {a, b} and dataset values [a, c] leave just [a].
                            val validItems = newData.dataset.filter { it.value in filterDeletedItems }
                            showCategoryResult(newData.titleRes, validItems)
                        } else {
                            // This path, unlike the pending-navigation one, ends with
                            // onFeatureFinished when the result is a first-time result.
                            when {
                                // Trash mode shows a cleanup-complete header with the freed space
                                // instead of the result list. It neither marks the daily task
                                // completed nor sets the BIG_FILES completion flag.
                                scanController.mode == R.raw.trash -> {
                                    // updateFileList and setAdVisible run before the binding guard
                                    // and are not affected when the view updates are skipped.
                                    updateFileList()
                                    setAdVisible(true)

                                    val currentBinding = try {
                                        binding
                                    } catch (e: Exception) {
                                        Log.e("BaseFragment", "withBinding getter failed in " + BigFilesFragment::class.java.simpleName, e)
                                        Analytics.getInstance().logEvent(
                                            "binding_getter_error",
                                            mapOf(
                                                Pair("fragment", BigFilesFragment::class.java.simpleName),
                                                Pair("error", e.message ?: "unknown"),
                                                Pair("error_type", e.javaClass.simpleName),
                                                Pair("stackTrace", Log.getStackTraceString(e))
                                            )
                                        )
                                        null
                                    }
                                    val hasView = view != null

                                    if (currentBinding != null && hasView) {
                                        val lifecycleState = try {
                                            viewLifecycleOwner.lifecycle.currentState
                                        } catch (e: Exception) {
                                            null
                                        }
                                        if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
                                            try {
                                                currentBinding.counterLayout.isVisible = false
                                                hideScanViews(currentBinding)
                                                currentBinding.headerLayout.isVisible = true
                                                currentBinding.bottomLeftLayout.isVisible = true
                                                currentBinding.itemList.isVisible = false
                                                // onCleanCompleted sits inside the guarded block. It
                                                // is therefore skipped when the binding, view or
                                                // lifecycle check fails, and also when an earlier
                                                // line in the block throws.
                                                getMainActivity()?.onCleanCompleted()
                                                currentBinding.backImage.setImageResource(R.drawable.freed)
                                                currentBinding.countText.text = getString(R.string.perfectly)
                                                bindFreedSpace(currentBinding)
                                                currentBinding.titleText.text = getString(R.string.next)
                                                // In this screen the title text leads to
                                                // onNextClick, not to retry as in the error screen.
                                                currentBinding.titleText.setOnClickListener(SafeClickListener { onNextClick() })
                                            } catch (e: Exception) {
                                                Log.e("BaseFragment", "withBinding ERROR in " + BigFilesFragment::class.java.simpleName, e)
                                                Analytics.getInstance().logEvent(
                                                    "binding_block_error",
                                                    mapOf(
                                                        Pair("fragment", BigFilesFragment::class.java.simpleName),
                                                        Pair("error", e.message ?: "unknown"),
                                                        Pair("error_type", e.javaClass.simpleName),
                                                        Pair("stackTrace", Log.getStackTraceString(e))
                                                    )
                                                )
                                            }
                                        } else {
                                            Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + BigFilesFragment::class.java.simpleName)
                                            Analytics.getInstance().logEvent(
                                                "binding_update_skipped",
                                                mapOf(
                                                    Pair("fragment", BigFilesFragment::class.java.simpleName),
                                                    Pair("binding_null", "false"),
                                                    Pair("view_null", (!hasView).toString()),
                                                    Pair("lifecycle_state", lifecycleState?.name ?: "UNAVAILABLE")
                                                )
                                            )
                                        }
                                    }else{
                                        Log.w("BaseFragment", "withBinding skipped (binding=" + (currentBinding != null) + ", viewPresent=" + (hasView) + ") in " + BigFilesFragment::class.java.simpleName)
                                        Analytics.getInstance().logEvent(
                                            "binding_update_skipped",
                                            mapOf(
                                                Pair("fragment", this::class.java.simpleName),
                                                Pair("binding_null", (currentBinding == null).toString()),
                                                Pair("view_null", (!hasView).toString()),
                                                Pair(
                                                    "lifecycle_state",
                                                    if (hasView) {
                                                        try {
                                                            viewLifecycleOwner.lifecycle.currentState.name
                                                        } catch (e: Exception) {
                                                            "UNAVAILABLE"
                                                        }
                                                    } else "NO_VIEW"
                                                )
                                            )
                                        )
                                    }
                                }

                                else -> {
                                    // showResultScreen runs for every new resultVersion. The
                                    // completion marks below run only for a first-time result and
                                    // only when storage permission is granted.
                                    showResultScreen()
                                    if (!duplicateResult) {
                                        // Without storage permission neither mark is set. They are
                                        // not retried on a later RESULT, because by then
                                        // duplicateResult is true.
                                        if (viewModel.hasStoragePermission()) {
                                            AppPreferenceKey.markTaskCompleted(
                                                getSafeContext().applicationContext,
                                                AppPreferenceKey.BIG_FILES_TASK_TODAY_COMPLETED
                                            )
                                            // Marks the BIG_FILES category completed right after
                                            // the daily-task preference is stored.
                                            ScanCategory2.BIG_FILES.completed = true
                                        }
                                    }
                                }
                            }
                            // Runs for both trash mode and standard mode on a first-time result,
                            // but not when a pending navigation was shown.
                            if (!duplicateResult) viewModel.onFeatureFinished(this, FunctionConfig.BIG_FILES)
                        }
                    }
                }
            }
        }
    }

}
