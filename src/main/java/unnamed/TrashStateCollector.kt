/*
 * Handles the view model's MemoryEvent stream for the trash screen. UiEventTypeB clears the
 * cleaner's cancel flag and the exit reason. Then, when the view is usable, it resumes the
 * animation and timer, clears exitRequested, and calls cleaner.onReady if the status is already
 * READY. ViewStateDone resets the cleaner, clears the exit reason and leaves through
 * routeReturnFlow, and every other event is ignored. This collector shares exitRequested with
 * TrashStatusCollector, which skips onReady while the flag is true, so a READY held back during an
 * exit request is picked up here.
 */
package unnamed

import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector

class TrashStateCollector(
    private val fragment: TrashFragment
) : FlowCollector<BaseViewModel.MemoryEvent> {

    override suspend fun emit(value: BaseViewModel.MemoryEvent) {
                when (value) {

                    is BaseViewModel.MemoryEvent.UiEventTypeB -> {
                        // These two resets come before the view guard, so they take effect even
                        // when the view is gone and the UI steps below are skipped.
                        fragment.viewModel.cleaner.isCancelled = false
                        fragment.viewModel.exitReason = null

                        // Binding is only touched while the view exists and its lifecycle is not destroyed
                        val binding = try {
                            // A getter that throws is logged and becomes null, which sends this
                            // event down the skip path.
                            fragment.binding
                        } catch (e: Exception) {
                            Log.e("BaseFragment", "withBinding getter failed in " + TrashFragment::class.java.simpleName, e)
                            Analytics.getInstance().logEvent(
                                "binding_getter_error",
                                mapOf(
                                    "fragment" to TrashFragment::class.java.simpleName,
                                    "error" to (e.message ?: "unknown"),
                                    "error_type" to e.javaClass.simpleName,
                                    "stackTrace" to Log.getStackTraceString(e)
                                )
                            )
                            null
                        }
                        val viewPresent = fragment.view != null
                        if (binding != null && viewPresent) {
                            val state = try {
                                // Reading viewLifecycleOwner throws when there is no view
                                // lifecycle. The resulting null is treated as a skip.
                                fragment.viewLifecycleOwner.lifecycle.currentState
                            } catch (e: Exception) {
                                null
                            }
                            if (state != null && state != Lifecycle.State.DESTROYED) {
                                try {
                                    // All the steps from here to the READY check share one try. If
                                    // resumeAnimation throws, exitRequested stays true and the
                                    // timer and READY steps never run, and the error is reported
                                    // as binding_block_error.
                                    binding.animation.resumeAnimation()
                                    // This flag is cleared before the READY check, so
                                    // TrashStatusCollector no longer holds back a READY it
                                    // receives after this point.
                                    fragment.exitRequested = false
                                    fragment.timer?.resume()

                                    // A READY status goes on here because TrashStatusCollector
                                    // skips that step while exitRequested was still true.
                                    if (fragment.viewModel.cleaner.status.value ==
                                        CleanState.ProcessState.READY) {

                                        // With no main activity, onReady is not called here.
                                        fragment.getMainActivity()?.let { fragment.viewModel.cleaner.onReady(it) }
                                    }
                                } catch (e: Exception) {
                                    Log.e("BaseFragment", "withBinding ERROR in " + TrashFragment::class.java.simpleName, e)
                                    Analytics.getInstance().logEvent(
                                        "binding_block_error",
                                        mapOf(
                                            "fragment" to TrashFragment::class.java.simpleName,
                                            "error" to (e.message ?: "unknown"),
                                            "error_type" to e.javaClass.simpleName,
                                            "stackTrace" to Log.getStackTraceString(e)
                                        )
                                    )
                                }
                            } else {
                                // This branch is reached when binding and view exist but the
                                // lifecycle is DESTROYED or unreadable. The cancel flag and exit
                                // reason were already reset above, but exitRequested keeps its old
                                // value.
                                Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + TrashFragment::class.java.simpleName)
                                Analytics.getInstance().logEvent(
                                    "binding_update_skipped",
                                    mapOf(
                                        "fragment" to TrashFragment::class.java.simpleName,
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
                                    TrashFragment::class.java.simpleName
                            )
                            // The lifecycle state is recorded only when a view exists, and NO_VIEW
                            // is recorded otherwise.
                            val lifecycleState = if (viewPresent) {
                                try {
                                    fragment.viewLifecycleOwner.lifecycle.currentState.name
                                } catch (e: Exception) {
                                    "UNAVAILABLE"
                                }
                            } else {
                                "NO_VIEW"
                            }
                            Analytics.getInstance().logEvent(
                                "binding_update_skipped",
                                mapOf(
                                    "fragment" to TrashFragment::class.java.simpleName,
                                    "binding_null" to (binding == null).toString(),
                                    "view_null" to (!viewPresent).toString(),
                                    "lifecycle_state" to lifecycleState
                                )
                            )
                        }
                    }

                    is BaseViewModel.MemoryEvent.ViewStateDone -> {
                        // The exit reason is cleared before routeReturnFlow, so a later
                        // observeTrashStatus on this view model finds no reason to hand to
                        // handleExit.
                        fragment.viewModel.cleaner.reset()
                        fragment.viewModel.exitReason = null
                        fragment.routeReturnFlow()
                    }
                    else -> {}
                }
            }
    }
