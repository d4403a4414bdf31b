/*
 * Handles MemoryEvent values from the view model's events flow for the big-files screen, working
 * on the fragment through with(fragment). UiEventTypeB drops the pending scan and refreshes the
 * binding state, and hands the main activity to the scan controller when the controller is already
 * READY. ViewStateDone resets the controller, the pending scan and the screen, and all other
 * events are ignored. Binding and lifecycle reads are wrapped so that failures and skipped updates
 * are logged and sent to Analytics instead of being thrown.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector
import unnamed.BaseViewModel.MemoryEvent

internal class BigFilesEventCollector(
    private val fragment: BigFilesFragment
) : FlowCollector<MemoryEvent> {

    override suspend fun emit(value: MemoryEvent) {
        with(fragment) {
            when (value) {
                is MemoryEvent.UiEventTypeB -> {
                    // The pending scan is cleared before any view check, so it is dropped even
                    // when the UI update below is skipped.
                    viewModel.pendingScan = null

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
                    // A non-null binding is not enough on its own: the fragment's view must also
                    // exist before any widget is touched.
                    val hasView = view != null

                    if (currentBinding != null && hasView) {
                        // Reading the view lifecycle can throw once the view is gone. A throw
                        // becomes null and is handled like DESTROYED, so the update is skipped and
                        // the state is reported as UNAVAILABLE.
                        val lifecycleState = try {
                            viewLifecycleOwner.lifecycle.currentState
                        } catch (e: Exception) {
                            null
                        }
                        if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
                            try {
                                updateBindingState()
                                // onReady is called only while the fragment is resumed. If the
                                // status is READY but the fragment is paused, nothing starts here;
                                // BigFilesScanStateCollector also calls onReady when it receives a
                                // READY emission.
                                if (viewModel.scanController.status.value == CleanState.ProcessState.READY && isResumed) {
                                    getMainActivity()?.let { activity -> viewModel.scanController.onReady(activity) }
                                }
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
                            // This branch is reached only with a binding and a view, so
                            // binding_null is fixed to false and view_null is always false.
                            // lifecycle_state is UNAVAILABLE when the read threw and DESTROYED
                            // otherwise.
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
                        // Reports which of binding or view was missing. The lifecycle is read only
                        // when a view exists, because viewLifecycleOwner throws without one;
                        // otherwise NO_VIEW is sent.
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

                is MemoryEvent.ViewStateDone -> {
                    // This path calls resetScreen directly, without the binding and lifecycle
                    // checks used for UiEventTypeB.
                    viewModel.scanController.reset()
                    viewModel.pendingScan = null
                    resetScreen()
                }

                else -> Unit
            }
        }
    }
}
