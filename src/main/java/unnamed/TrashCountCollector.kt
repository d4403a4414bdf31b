/*
 * Reacts to each Boolean from the adapter's load-state flow. Once a refresh has finished while the
 * cleaner is IDLE, it refreshes the action button, then shows either the list or the empty state
 * depending on the adapter's item count. The list switch goes through a guard: it reads binding,
 * checks that a view exists, and checks that the view lifecycle is readable and not DESTROYED.
 * Each case the guard skips and each exception it catches is written to Log and to Analytics
 * rather than thrown, so an emission that arrives after the view is gone does not end the
 * collection.
 */
package unnamed

import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector

/**
 * Uses adapter load states (true: a refresh has finished) to show either the list or the empty
 * state once a refresh finishes.
 */
class TrashCountCollector(
    private val fragment: TrashFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
                val refreshFinished = value
                // A missing adapter counts as zero items, so a finished refresh with no adapter
                // goes to the empty-state branch.
                val itemCount = fragment.trashAdapter?.itemCount ?: 0

                // Returning here for any status other than IDLE keeps a finished refresh from
                // undoing the result screen. For example, while the status is RESULT,
                // TrashStatusCollector has hidden the list and shown the center info, and this
                // early return stops a load-state emission from switching them back.
                if (fragment.viewModel.cleaner.status.value != CleanState.ProcessState.IDLE)
                    return

                if (refreshFinished) {
                    // This runs for every finished refresh that passes the IDLE check, whatever
                    // the item count turns out to be.
                    fragment.updateActionButton(fragment.getSafeContext())
                }

                // A refresh still loading changes nothing here. Only a finished refresh with a
                // known count picks a view.
                if (refreshFinished && itemCount > 0) {
                    // Binding is only touched while the view exists and its lifecycle is not destroyed
                    val binding = try {
                        // A getter that throws is logged as binding_getter_error and turned into
                        // null, so the skip path below reports it instead of the exception leaving
                        // emit.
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
                    // The view is checked separately from binding because either can be missing on
                    // its own, and the skip event reports each of them.
                    val viewPresent = fragment.view != null
                    if (binding != null && viewPresent) {
                        val state = try {
                            // Reading viewLifecycleOwner throws when the fragment has no view
                            // lifecycle. That maps to null here and counts as a skip.
                            fragment.viewLifecycleOwner.lifecycle.currentState
                        } catch (e: Exception) {
                            null
                        }
                        // Any readable state other than DESTROYED passes. A null state, meaning it
                        // could not be read, is skipped like DESTROYED.
                        if (state != null && state != Lifecycle.State.DESTROYED) {
                            try {
                                // Shows the list and hides the center info. TrashStatusCollector sets
                                // the opposite pair when it shows a result.
                                binding.recyclerContainer.visibility = View.VISIBLE
                                binding.centerInfo.visibility = View.GONE
                            } catch (e: Exception) {
                                // A failure while setting visibility is reported as
                                // binding_block_error and swallowed, so later emissions are still
                                // handled.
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
                            // This branch is only reached with binding and view both present, so
                            // binding_null is always false here. The recorded lifecycle state is
                            // the state name, or UNAVAILABLE when it could not be read.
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
                        // The lifecycle is read only when a view exists. For example, a null
                        // binding with a view present records the state name, while a missing view
                        // records NO_VIEW without touching viewLifecycleOwner.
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
                } else if (refreshFinished && itemCount == 0) {
                    // A finished refresh with zero items goes straight to updateEmptyState. This
                    // branch does not pass through the binding guard used above.
                    fragment.updateEmptyState(fragment.getSafeContext())
                }
            }
    }
