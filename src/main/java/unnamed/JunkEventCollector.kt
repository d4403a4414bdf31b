/*
 * Applies junk-screen events from the view model's MemoryEvent flow to JunkFragment. UiEventTypeB
 * clears the processor's cancel flag and the exit reason. It then resumes the scan only when the
 * fragment has a binding, a view and a readable view lifecycle that is not destroyed; otherwise it
 * logs and reports why it skipped. ViewStateDone resets the processor and the exit reason, then
 * routes the return flow. Every other event is ignored. Each Analytics report carries the
 * fragment's simple class name.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies each MemoryEvent from the view model to the fragment. Every failure while touching the
 * view is caught, logged and reported to analytics, so it never reaches the collecting coroutine.
 */
class JunkEventCollector(private val fragment: JunkFragment) : FlowCollector<BaseViewModel.MemoryEvent> {
    override suspend fun emit(value: BaseViewModel.MemoryEvent) {
        val host = fragment
        when (value) {
            is BaseViewModel.MemoryEvent.UiEventTypeB -> {
                // These flags are cleared before any binding check, so they are reset even when
                // the view update below is skipped.
                host.viewModel.processor.isCancelled = false
                host.viewModel.exitReason = null
                // Binding updates run only while the binding and the view exist and the view lifecycle is not destroyed
                val binding = try {
                    // A getter that throws counts as a missing binding, and the skip branch below
                    // runs.
                    host.binding
                } catch (e: Exception) {
                    // The report carries the exception's message, or "unknown" when it has none,
                    // along with its simple type and its full stack trace.
                    Log.e("BaseFragment", "withBinding getter failed in " + JunkFragment::class.java.simpleName, e)
                    Analytics.getInstance().logEvent(
                        "binding_getter_error",
                        mapOf(
                            "fragment" to JunkFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                    null
                }
                val viewPresent = host.view != null
                // Both must hold. A binding without a view still takes the skip branch at the end,
                // which records which of the two was missing.
                if (binding != null && viewPresent) {
                    val state = try {
                        // Reading viewLifecycleOwner without a view can throw; a null state then
                        // leads to the skip branch and is reported as UNAVAILABLE.
                        host.viewLifecycleOwner.lifecycle.currentState
                    } catch (e: Exception) {
                        null
                    }
                    // INITIALIZED, CREATED, STARTED and RESUMED all pass; only DESTROYED, or a
                    // state that could not be read, skips the update.
                    if (state != null && state != Lifecycle.State.DESTROYED) {
                        try {
                            // If resumeScan throws, the readiness check below is skipped and the
                            // failure is reported as binding_block_error.
                            JunkFragment.resumeScan(host)
                            // onReady runs here only if the status is already READY and the
                            // fragment is resumed, and only when mainActivity is non-null.
                            if (host.viewModel.processor.status.value == CleanState.ProcessState.READY && host.isResumed) {
                                // isResumed is read from the fragment, separately from the view
                                // lifecycle state checked above. A started but not yet resumed
                                // fragment therefore resumes the scan without calling onReady.
                                host.getMainActivity()?.let { host.viewModel.processor.onReady(it) }
                            }
                        } catch (e: Exception) {
                            Log.e("BaseFragment", "withBinding ERROR in " + JunkFragment::class.java.simpleName, e)
                            Analytics.getInstance().logEvent(
                                "binding_block_error",
                                mapOf(
                                    "fragment" to JunkFragment::class.java.simpleName,
                                    "error" to (e.message ?: "unknown"),
                                    "error_type" to e.javaClass.simpleName,
                                    "stackTrace" to Log.getStackTraceString(e)
                                )
                            )
                        }
                    } else {
                        // Here the binding and the view are both present, so binding_null and
                        // view_null are always "false", and lifecycle_state is DESTROYED or
                        // UNAVAILABLE.
                        Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + JunkFragment::class.java.simpleName)
                        Analytics.getInstance().logEvent(
                            "binding_update_skipped",
                            mapOf(
                                "fragment" to JunkFragment::class.java.simpleName,
                                "binding_null" to "false",
                                "view_null" to (!viewPresent).toString(),
                                "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                            )
                        )
                    }
                } else {
                    // Example: a null binding with a view in RESUMED reports binding_null "true",
                    // view_null "false" and lifecycle_state "RESUMED". With no view at all,
                    // lifecycle_state is "NO_VIEW".
                    Log.w("BaseFragment", "withBinding skipped (binding=${binding != null}, viewPresent=$viewPresent) in " + JunkFragment::class.java.simpleName)
                    Analytics.getInstance().logEvent(
                        "binding_update_skipped",
                        mapOf(
                            "fragment" to JunkFragment::class.java.simpleName,
                            "binding_null" to (binding == null).toString(),
                            "view_null" to (!viewPresent).toString(),
                            "lifecycle_state" to if (viewPresent) {
                                try {
                                    // A second lifecycle read for the analytics payload; a failure
                                    // here is reported as UNAVAILABLE rather than thrown.
                                    host.viewLifecycleOwner.lifecycle.currentState.name
                                } catch (e: Exception) {
                                    "UNAVAILABLE"
                                }
                            } else {
                                "NO_VIEW"
                            }
                        )
                    )
                }
            }
            is BaseViewModel.MemoryEvent.ViewStateDone -> {
                // The processor and pendingExit are reset before onScanDone, so onScanDone sees a
                // cleared scan state.
                host.viewModel.processor.reset()
                host.viewModel.exitReason = null
                // This branch runs without the binding, view and lifecycle checks used for
                // UiEventTypeB.
                host.routeReturnFlow()
            }
            else -> {}
        }
    }
}
