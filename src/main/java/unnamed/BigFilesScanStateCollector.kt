package unnamed

import android.util.Log
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import com.zenbevex.superapp.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects scan statuses for the fragment. READY attaches the activity, and RESULT redraws the
 * screen once per result timestamp.
 */
internal class BigFilesScanStateCollector(
    private val fragment: BigFilesFragment
) : FlowCollector<ScanProcessor.ScanStatus> {

    override suspend fun emit(value: ScanProcessor.ScanStatus) {
        val status = value

        with(fragment) {
            // Once resultHandled is set, READY no longer attaches the controller.
            if (status == ScanProcessor.ScanStatus.READY && !resultHandled) {
                mainActivity()?.let { activity -> viewModel.scanController.attach(activity) }
            }

            if (status == ScanProcessor.ScanStatus.RESULT) {
                val newTimestamp = viewModel.scanController.lastResultTime
                // RESULT emissions with the same lastResultTime are ignored, so only a new result
                // time redraws the screen.
                if (lastTimestamp != newTimestamp) {
                    lastTimestamp = newTimestamp
                    // showingResult is cleared for every new result before the branches below
                    // decide what to show.
                    showingResult = false

                    // These safe calls skip silently when binding is null. The guarded blocks
                    // below report a skip instead.
                    binding?.loadingAnimation?.r()
                    binding?.closeButton?.isVisible = true
                    binding?.statusBinding?.root?.isVisible = false
                    binding?.overlayImage?.isVisible = false

                    // While scanInProgress is true, RESULT is shown as an error. Lists, summary
                    // and selection are hidden, error text is set, and retry and close buttons
                    // appear.
                    if (viewModel.scanInProgress) {
                        setAdVisible(true)

                        // Binding access is guarded; every failed or skipped update is reported
                        val currentBinding = try {
                            binding
                        } catch (e: Exception) {
                            ErrorLogger.logFailure(
                                BigFilesFragment::class.java,
                                "withBinding getter failed in ",
                                "BaseFragment",
                                e
                            )
                            Analytics.AnalyticsHolder.getInstance().logEvent(
                                "binding_getter_error",
                                MapUtils.mapOf(
                                    KeyValuePair("fragment", BigFilesFragment::class.java.simpleName),
                                    KeyValuePair("error", e.message ?: "unknown"),
                                    KeyValuePair("error_type", e.javaClass.simpleName),
                                    KeyValuePair("stackTrace", Log.getStackTraceString(e))
                                )
                            )
                            null
                        }
                        val hasView = view != null

                        // Both the binding and the view must be present. If either is missing, the
                        // warning branch runs instead.
                        if (currentBinding != null && hasView) {
                            // A lifecycle read that throws gives null, which skips the update just
                            // like DESTROYED.
                            val lifecycleState = try {
                                viewLifecycleOwner.lifecycle.currentState
                            } catch (e: Exception) {
                                null
                            }
                            if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
                                try {
                                    // An exception from any of these view updates is caught and
                                    // reported as binding_block_error. Views already changed
                                    // before the failure stay changed.
                                    currentBinding.closeButton.isVisible = true
                                    currentBinding.scanProgressLayout.isVisible = false
                                    currentBinding.summaryLayout.isVisible = false
                                    currentBinding.bottomLeftLayout.isVisible = false
                                    currentBinding.itemList.isVisible = false
                                    currentBinding.emptyStateBinding.root.isVisible = false
                                    currentBinding.selectionPanel.isVisible = false
                                    currentBinding.headerLayout.isVisible = true
                                    currentBinding.backImage.setImageResource(android.R.drawable.ic_dialog_alert)
                                    currentBinding.countText.setText(R.string.error)
                                    currentBinding.descriptionText.setText(R.string.scan_error_explanation)
                                    currentBinding.counterLayout.isVisible = false
                                    currentBinding.titleText.setText(R.string.next)
                                    // Here the title view acts as the retry button, and the
                                    // secondary button closes the error through onErrorClose with
                                    // this binding.
                                    currentBinding.titleText.setOnClickListener(SafeClickListener { retryScan() })
                                    currentBinding.secondaryButton.isVisible = true
                                    currentBinding.secondaryButton.setOnClickListener(
                                        SafeClickListener { onErrorClose(currentBinding) }
                                    )
                                } catch (e: Exception) {
                                    ErrorLogger.logFailure(
                                        BigFilesFragment::class.java,
                                        "withBinding ERROR in ",
                                        "BaseFragment",
                                        e
                                    )
                                    Analytics.AnalyticsHolder.getInstance().logEvent(
                                        "binding_block_error",
                                        MapUtils.mapOf(
                                            KeyValuePair("fragment", BigFilesFragment::class.java.simpleName),
                                            KeyValuePair("error", e.message ?: "unknown"),
                                            KeyValuePair("error_type", e.javaClass.simpleName),
                                            KeyValuePair("stackTrace", Log.getStackTraceString(e))
                                        )
                                    )
                                }
                            } else {
                                SkipLogger.logSkip(
                                    BigFilesFragment::class.java,
                                    "withBinding skipped (lifecycle destroyed) in ",
                                    "BaseFragment"
                                )
                                // This branch is only reached with a binding and a view present,
                                // so binding_null and view_null are always reported as false.
                                Analytics.AnalyticsHolder.getInstance().logEvent(
                                    "binding_update_skipped",
                                    MapUtils.mapOf(
                                        KeyValuePair("fragment", BigFilesFragment::class.java.simpleName),
                                        KeyValuePair("binding_null", "false"),
                                        KeyValuePair("view_null", (!hasView).toString()),
                                        KeyValuePair("lifecycle_state", lifecycleState?.name ?: "UNAVAILABLE")
                                    )
                                )
                            }
                        }else{
                            WarningLogger.logWarning(
                                SkipMessage.format(
                                    "withBinding skipped (binding=",
                                    ", viewPresent=",
                                    ") in ",
                                    currentBinding != null,
                                    hasView
                                ),
                                BigFilesFragment::class.java.simpleName,
                                "BaseFragment"
                            )
                            // lifecycle_state reports UNAVAILABLE if the read throws and NO_VIEW
                            // when there is no view.
                            Analytics.AnalyticsHolder.getInstance().logEvent(
                                "binding_update_skipped",
                                MapUtils.mapOf(
                                    KeyValuePair("fragment", this::class.java.simpleName),
                                    KeyValuePair("binding_null", (currentBinding == null).toString()),
                                    KeyValuePair("view_null", (!hasView).toString()),
                                    KeyValuePair(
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
                        val scanController = viewModel.scanController
                        // The previous resultShown is read before it is set to true. Only the
                        // first RESULT after it was cleared sees false, and only that one marks
                        // the task completed and navigates.
                        val duplicateResult = scanController.resultShown
                        scanController.resultShown = true

                        val newData = viewModel.pendingNavigation
                        if (newData != null) {
                            // pendingNavigation is cleared before use, so the category result is
                            // shown only once.
                            viewModel.pendingNavigation = null
                            // Pending items are kept only if their value is still in filesLive,
                            // which drops entries deleted in the meantime. For example, pending
                            // values a, b, c with filesLive holding a and c shows a and c. A null
                            // filesLive shows nothing.
                            val filterDeletedItems =
                                viewModel.filesLive.value.orEmpty().mapTo(HashSet()) { it.value }
                            val validItems = newData.items.filter { it.value in filterDeletedItems }
                            showCategoryResult(newData.titleRes, validItems)
                        } else {
                            when {
                                // The trash category shows the freed-space screen and never marks
                                // the daily task completed.
                                scanController.scanCategory == R.raw.trash -> {
                                    updateFileList()
                                    setAdVisible(true)

                                    val currentBinding = try {
                                        binding
                                    } catch (e: Exception) {
                                        ErrorLogger.logFailure(
                                            BigFilesFragment::class.java,
                                            "withBinding getter failed in ",
                                            "BaseFragment",
                                            e
                                        )
                                        Analytics.AnalyticsHolder.getInstance().logEvent(
                                            "binding_getter_error",
                                            MapUtils.mapOf(
                                                KeyValuePair("fragment", BigFilesFragment::class.java.simpleName),
                                                KeyValuePair("error", e.message ?: "unknown"),
                                                KeyValuePair("error_type", e.javaClass.simpleName),
                                                KeyValuePair("stackTrace", Log.getStackTraceString(e))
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
                                            // The same guarded update pattern as above applies.
                                            // Counter and scan views are hidden before the
                                            // freed-space header and the next button are shown.
                                            try {
                                                currentBinding.counterLayout.isVisible = false
                                                hideScanViews(currentBinding)
                                                currentBinding.headerLayout.isVisible = true
                                                currentBinding.bottomLeftLayout.isVisible = true
                                                currentBinding.itemList.isVisible = false
                                                mainActivity()?.notifyFreed()
                                                currentBinding.backImage.setImageResource(R.drawable.freed)
                                                currentBinding.countText.text = getString(R.string.perfectly)
                                                bindFreedSpace(currentBinding)
                                                currentBinding.titleText.text = getString(R.string.next)
                                                currentBinding.titleText.setOnClickListener(SafeClickListener { onNextClick() })
                                            } catch (e: Exception) {
                                                ErrorLogger.logFailure(
                                                    BigFilesFragment::class.java,
                                                    "withBinding ERROR in ",
                                                    "BaseFragment",
                                                    e
                                                )
                                                Analytics.AnalyticsHolder.getInstance().logEvent(
                                                    "binding_block_error",
                                                    MapUtils.mapOf(
                                                        KeyValuePair("fragment", BigFilesFragment::class.java.simpleName),
                                                        KeyValuePair("error", e.message ?: "unknown"),
                                                        KeyValuePair("error_type", e.javaClass.simpleName),
                                                        KeyValuePair("stackTrace", Log.getStackTraceString(e))
                                                    )
                                                )
                                            }
                                        } else {
                                            SkipLogger.logSkip(
                                                BigFilesFragment::class.java,
                                                "withBinding skipped (lifecycle destroyed) in ",
                                                "BaseFragment"
                                            )
                                            Analytics.AnalyticsHolder.getInstance().logEvent(
                                                "binding_update_skipped",
                                                MapUtils.mapOf(
                                                    KeyValuePair("fragment", BigFilesFragment::class.java.simpleName),
                                                    KeyValuePair("binding_null", "false"),
                                                    KeyValuePair("view_null", (!hasView).toString()),
                                                    KeyValuePair("lifecycle_state", lifecycleState?.name ?: "UNAVAILABLE")
                                                )
                                            )
                                        }
                                    }else{
                                        WarningLogger.logWarning(
                                            SkipMessage.format(
                                                "withBinding skipped (binding=",
                                                ", viewPresent=",
                                                ") in ",
                                                currentBinding != null,
                                                hasView
                                            ),
                                            BigFilesFragment::class.java.simpleName,
                                            "BaseFragment"
                                        )
                                        Analytics.AnalyticsHolder.getInstance().logEvent(
                                            "binding_update_skipped",
                                            MapUtils.mapOf(
                                                KeyValuePair("fragment", this::class.java.simpleName),
                                                KeyValuePair("binding_null", (currentBinding == null).toString()),
                                                KeyValuePair("view_null", (!hasView).toString()),
                                                KeyValuePair(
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
                                    // Other categories show the result screen. The daily task is
                                    // marked completed only on the first result and only with
                                    // storage permission.
                                    showResultScreen()
                                    if (!duplicateResult) {
                                        if (viewModel.hasStoragePermission()) {
                                            AppPreferenceKey.markTaskCompleted(
                                                requireAppContext(),
                                                AppPreferenceKey.BIG_FILES_TASK_TODAY_COMPLETED
                                            )
                                            ScanCategory2.BIG_FILES.isCompleted = true
                                        }
                                    }
                                }
                            }
                            // Navigation happens only on the first result, from both the trash and
                            // the other branches. It never happens after a pending navigation was
                            // shown.
                            if (!duplicateResult) viewModel.navigate(this, Screen.BIG_FILES)
                        }
                    }
                }
            }
        }
    }

}
