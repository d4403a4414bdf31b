/*
 * Reacts to view model events by casting each value to BaseViewModel.MemoryEvent and switching on
 * it. For UiEventTypeB it reads the fragment's binding, view and view lifecycle, guarding each
 * read, and resumes the binding's animation only when all three are usable; otherwise it writes
 * the skip to Log and Analytics. It then clears backStackHandled and resumes the animator. For
 * ViewStateDone it resets the animator and calls routeReturnFlow, and any other event does
 * nothing.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies the stop dialog's answers to the fragment: go on (UiEventTypeB) or stop (ViewStateDone).
 * Other screen events are left alone.
 */
class BindingStateCollector<T>(
    private val fragment: AppsManagerFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast is checked: a value that is not a MemoryEvent throws ClassCastException out of
        // emit, and that ends the collection that called it.
        when (value as BaseViewModel.MemoryEvent) {
            BaseViewModel.MemoryEvent.UiEventTypeB -> {
                // A throwing getter is logged, reported as binding_getter_error and replaced by
                // null, so control falls into the skip branch instead of leaving emit.
                val binding = try {
                    fragment.binding
                } catch (e: Exception) {
                    Log.e("BaseFragment", "withBinding getter failed in AppsManagerFragment", e)

                    Analytics.getInstance().logEvent(
                        "binding_getter_error",
                        mapOf(
                            "fragment" to AppsManagerFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                    null
                }
                val viewPresent = fragment.view != null
                if (binding != null && viewPresent) {
                    // Reading viewLifecycleOwner can throw when the fragment has no view; any
                    // failure yields null, and the check below treats null like DESTROYED.
                    val lifecycleState = try {
                        fragment.viewLifecycleOwner.lifecycle.currentState
                    } catch (e: Exception) {
                        null
                    }
                    // The animation resumes only for INITIALIZED, CREATED, STARTED or RESUMED.
                    // binding_null is always false here because this branch requires a non-null
                    // binding.
                    if (lifecycleState == null || lifecycleState == Lifecycle.State.DESTROYED) {
                        Log.d("BaseFragment", "withBinding skipped (lifecycle destroyed) in AppsManagerFragment")
                        Analytics.getInstance().logEvent(
                            "binding_update_skipped",
                            mapOf(
                                "fragment" to AppsManagerFragment::class.java.simpleName,
                                "binding_null" to "false",
                                "view_null" to (!viewPresent).toString(),
                                "lifecycle_state" to (lifecycleState?.name ?: "UNAVAILABLE")
                            )
                        )
                    } else {
                        // A failure inside resumeAnimation is logged as binding_block_error and
                        // swallowed, so the backStackHandled and animator steps below still run.
                        try {
                            binding.animation.resumeAnimation()
                        } catch (e: Exception) {
                            Log.e("BaseFragment", "withBinding ERROR in AppsManagerFragment", e)

                            Analytics.getInstance().logEvent(
                                "binding_block_error",
                                mapOf(
                                    "fragment" to AppsManagerFragment::class.java.simpleName,
                                    "error" to (e.message ?: "unknown"),
                                    "error_type" to e.javaClass.simpleName,
                                    "stackTrace" to Log.getStackTraceString(e)
                                )
                            )
                        }
                    }
                } else {
                    // Reached when the binding is null or the fragment has no view.
                    // lifecycle_state reports NO_VIEW when there is no view; otherwise it holds
                    // the state name, or UNAVAILABLE when the state cannot be read.
                    Log.w(
                        "BaseFragment",
                        "withBinding skipped (binding=${binding != null}, viewPresent=$viewPresent) in " + AppsManagerFragment::class.java.simpleName
                    )

                    Analytics.getInstance().logEvent(
                        "binding_update_skipped",
                        mapOf(
                            "fragment" to AppsManagerFragment::class.java.simpleName,
                            "binding_null" to (binding == null).toString(),
                            "view_null" to (!viewPresent).toString(),
                            "lifecycle_state" to if (viewPresent) {
                                try {
                                    fragment.viewLifecycleOwner.lifecycle.currentState.name
                                } catch (e: Exception) {
                                    "UNAVAILABLE"
                                }
                            } else {
                                "NO_VIEW"
                            }
                        )
                    )
                }
                // Runs on every go-on answer, whether the render happened, was skipped or
                // failed.
                fragment.backStackHandled = false
                fragment.animator?.resume()
            }
            // The animator is reset before routing. With a null animator only routeReturnFlow
            // runs, and backStackHandled is left unchanged on this path.
            BaseViewModel.MemoryEvent.ViewStateDone -> {
                fragment.animator?.reset()
                fragment.routeReturnFlow()
            }
            else -> {}
        }
    }
}
