package unnamed

import android.util.Log
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles MemoryEvents for the fragment. UiEventTypeB refreshes the bound views, and ViewStateDone
 * resets the scan and the screen.
 */
internal class BigFilesEventCollector(
    private val fragment: BigFilesFragment
) : FlowCollector<MemoryEvent> {

    override suspend fun emit(value: MemoryEvent) {
        with(fragment) {
            when (value) {
                is MemoryEvent.UiEventTypeB -> {
                    // Progress and the pending scan are cleared before any view work, so they
                    // change even when the view update below is skipped.
                    viewModel.scanController.progressState.update(false)
                    viewModel.pendingScan = null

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

                    if (currentBinding != null && hasView) {
                        // A lifecycle read that throws gives null, which takes the skip branch
                        // just like DESTROYED.
                        val lifecycleState = try {
                            viewLifecycleOwner.lifecycle.currentState
                        } catch (e: Exception) {
                            null
                        }
                        if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
                            try {
                                updateBindingState()
                                // The controller is re-attached only when the status is READY and
                                // the fragment is resumed. Without an activity, nothing is
                                // attached.
                                if (viewModel.scanController.statusLive.value == ScanProcessor.ScanStatus.READY && isResumed) {
                                    mainActivity()?.let { activity -> viewModel.scanController.attach(activity) }
                                }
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
                            // This branch is only reached with a binding and a view present, so
                            // binding_null and view_null are both reported as false.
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
                        // lifecycle_state reports UNAVAILABLE if the read throws and NO_VIEW when
                        // there is no view.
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

                is MemoryEvent.ViewStateDone -> {
                    // There is no binding or lifecycle guard on this path. resetScreen runs right
                    // after the controller is reset and the pending scan is dropped.
                    viewModel.scanController.reset()
                    viewModel.pendingScan = null
                    resetScreen()
                }
            }
        }
    }
}
