/*
 * Handles events from the view model's events flow for DuplicateContactsFragment. A resume event
 * restarts the fragment's animation, clears mergeHandled and resumes the countdown timer. It runs
 * behind the same binding, view and lifecycle checks used in MergeCompleteListener. ViewStateDone
 * clears the selection, and all other events are ignored. Because mergeHandled is cleared here, a
 * later contactsMergeCoroutine call will resume the countdown again.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps a strong reference to the fragment. viewModelCollectCoroutine creates a new instance for
 * each collect call.
 */
internal class ViewStateCollector(
    private val fragment: DuplicateContactsFragment
) : FlowCollector<BaseViewModel.MemoryEvent> {
    /**
     * The resume event (UiEventTypeB) touches views only when binding, view and a non-destroyed view lifecycle all
     * exist. Each failure is logged and reported rather than thrown, so collection keeps running.
     */
    override suspend fun emit(value: BaseViewModel.MemoryEvent) {
        // ViewStateDone clears the selection without any binding check, and every other event type
        // falls to the empty else branch.
        when (value) {
            is BaseViewModel.MemoryEvent.UiEventTypeB -> {
                // Binding access is guarded against a missing view or a destroyed lifecycle
                val binding = try {
                    fragment.binding
                } catch (e: Exception) {
                    Log.e(
                        "BaseFragment",
                        "withBinding getter failed in " + DuplicateContactsFragment::class.java.simpleName,
                        e
                    )
                    Analytics.getInstance().logEvent(
                        "binding_getter_error",
                        mapOf(
                            "fragment" to DuplicateContactsFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                    null
                }
                // A view is required as well as the binding; if either is missing, control goes
                // straight to the skip report.
                val viewPresent = fragment.view != null
                if (binding != null && viewPresent) {
                    val state = try {
                        // getViewLifecycleOwner throws IllegalStateException when there is no
                        // view; the null result then leads to the skip branch, the same as
                        // DESTROYED.
                        fragment.viewLifecycleOwner.lifecycle.currentState
                    } catch (e: Exception) {
                        null
                    }
                    if (state != null && state != Lifecycle.State.DESTROYED) {
                        // resumeAnimation runs first, so if it throws, mergeHandled keeps its old
                        // value and the countdown is not resumed. Once mergeHandled is false, a
                        // later contactsMergeCoroutine call also resumes the countdown.
                        try {
                            binding.animation.resumeAnimation()
                            fragment.mergeHandled = false
                            fragment.countdownTimer?.resume()
                        } catch (e: Exception) {
                            Log.e(
                                "BaseFragment",
                                "withBinding ERROR in " + DuplicateContactsFragment::class.java.simpleName,
                                e
                            )
                            Analytics.getInstance().logEvent(
                                "binding_block_error",
                                mapOf(
                                    "fragment" to DuplicateContactsFragment::class.java.simpleName,
                                    "error" to (e.message ?: "unknown"),
                                    "error_type" to e.javaClass.simpleName,
                                    "stackTrace" to Log.getStackTraceString(e)
                                )
                            )
                        }
                    } else {
                        Log.w(
                            "BaseFragment",
                            "withBinding skipped (lifecycle destroyed) in " + DuplicateContactsFragment::class.java.simpleName
                        )
                        // Here binding and view both exist, so binding_null and view_null are both
                        // "false". A state that couldn't be read is sent as UNAVAILABLE.
                        Analytics.getInstance().logEvent(
                            "binding_update_skipped",
                            mapOf(
                                "fragment" to DuplicateContactsFragment::class.java.simpleName,
                                "binding_null" to "false",
                                "view_null" to (!viewPresent).toString(),
                                "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                            )
                        )
                    }
                } else {
                    Log.w(
                        "BaseFragment",
                        "withBinding skipped (binding=${binding != null}, viewPresent=$viewPresent) in " +
                            DuplicateContactsFragment::class.java.simpleName
                    )
                    // Example: no view gives NO_VIEW, and a view whose lifecycle lookup throws
                    // gives UNAVAILABLE. Otherwise the actual state name is sent, such as RESUMED.
                    val lifecycleState = if (viewPresent) {
                        try {
                            fragment.viewLifecycleOwner.lifecycle.currentState.name
                        } catch (e: Exception) {
                            "UNAVAILABLE"
                        }
                    } else {
                        "NO_VIEW"
                    }
                    // Uses Analytics.getInstance().logEvent with a map for the same event names
                    // that MergeCompleteListener sends through
                    // Analytics.AnalyticsHolder.get().logEventWithParams.
                    Analytics.getInstance().logEvent(
                        "binding_update_skipped",
                        mapOf(
                            "fragment" to DuplicateContactsFragment::class.java.simpleName,
                            "binding_null" to (binding == null).toString(),
                            "view_null" to (!viewPresent).toString(),
                            "lifecycle_state" to lifecycleState
                        )
                    )
                }
            }
            is BaseViewModel.MemoryEvent.ViewStateDone -> fragment.clearSelection()
            else -> {}
        }
    }
}
