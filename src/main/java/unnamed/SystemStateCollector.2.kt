package unnamed

import android.util.Log
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles view-model memory events for one fragment. Every event is cast to MemoryEvent, so any
 * other type throws ClassCastException here.
 */
class SystemStateCollector<T>(private val fragment: SystemFragment) : FlowCollector<T> {
    override suspend fun emit(event: T) {
        when (event as BaseViewModel.MemoryEvent) {
            is BaseViewModel.MemoryEvent.Resumed -> {
                // View-model state is cleared first, so loading stops even when the view update
                // below is skipped.
                fragment.viewModel.apply {
                    loader.state.setLoading(false)
                    pendingAction = null
                }

                // A throwing binding getter is logged and reported, then treated as absent rather
                // than ending collection.
                val binding: FragmentBinding? = try {
                    fragment.binding
                } catch (e: Exception) {
                    ErrorLogger.logError(
                        SystemFragment::class.java,
                        "withBinding getter failed in ",
                        "BaseFragment",
                        e
                    )
                    Analytics.getInstance().track(
                        "binding_getter_error",
                        mapOf(
                            "fragment" to SystemFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e::class.java.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                    null
                }

                val viewPresent = fragment.view != null

                if (binding != null && viewPresent) {

                    // viewLifecycleOwner throws when no view exists; a failure here counts as
                    // unavailable and skips the update.
                    val lifecycleState = try {
                        fragment.viewLifecycleOwner.lifecycle.currentState
                    } catch (e: Exception) {
                        null
                    }
                    if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
                        // Failures in the resume calls are logged and reported but not rethrown,
                        // so later events are still collected.
                        try {
                            fragment.resumeCleanAnimation()
                            fragment.resumeCleanIfNeeded()
                        } catch (e: Exception) {
                            ErrorLogger.logError(
                                SystemFragment::class.java,
                                "withBinding ERROR in ",
                                "BaseFragment",
                                e
                            )
                            Analytics.getInstance().track(
                                "binding_block_error",
                                mapOf(
                                    "fragment" to SystemFragment::class.java.simpleName,
                                    "error" to (e.message ?: "unknown"),
                                    "error_type" to e::class.java.simpleName,
                                    "stackTrace" to Log.getStackTraceString(e)
                                )
                            )
                        }
                    } else {
                        DebugLogger.log(
                            SystemFragment::class.java,
                            "withBinding skipped (lifecycle destroyed) in ",
                            "BaseFragment"
                        )
                        // Reached only with binding non-null and a view present, hence
                        // binding_null is fixed to false.
                        Analytics.getInstance().track(
                            "binding_update_skipped", mapOf(
                                "fragment" to SystemFragment::class.java.simpleName,
                                "binding_null" to "false",
                                "view_null" to (!viewPresent).toString(),
                                "lifecycle_state" to (lifecycleState?.name ?: "UNAVAILABLE")
                            )
                        )
                    }
                } else {
                    WarningLogger.logWarning(
                        "withBinding skipped (binding=${binding != null}, viewPresent=$viewPresent) in ",
                        SystemFragment::class.java.simpleName,
                        "BaseFragment"
                    )

                    Analytics.getInstance().track(
                        "binding_update_skipped", mapOf(
                            "fragment" to SystemFragment::class.java.simpleName,
                            "binding_null" to (binding == null).toString(),
                            "view_null" to (!viewPresent).toString(),
                            "lifecycle_state" to if (viewPresent) {
                                // The view exists but binding does not; its lifecycle state is
                                // read only for the report.
                                try {
                                    fragment.viewLifecycleOwner.lifecycle.currentState.name
                                } catch (e: Exception) {
                                    "UNAVAILABLE"
                                }
                            } else {
                                "NO_VIEW"
                            },
                        )
                    )
                }
            }

            is BaseViewModel.MemoryEvent.ViewStateDone -> {
                // Unlike Resumed, this resets the loader fully and calls onViewStateDone without
                // any binding or lifecycle check.
                fragment.viewModel.apply {
                    loader.reset()
                    pendingAction = null
                }
                fragment.onViewStateDone()
            }
        }
    }
}
