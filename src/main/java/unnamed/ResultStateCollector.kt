/*
 * Reacts to each status the fragment's processor emits. It either hands a ready processor the main
 * activity or turns a new result into screen changes. Only READY and RESULT do anything, and a
 * RESULT acts once per resultVersion, which the fragment tracks in lastTimestamp. A failed scan
 * gets an error layout with next and retry actions. A success either draws a finished clean
 * summary or defers to showResults, depending on the processor's mode. Each guarded layout block
 * reads the binding, then checks the view and its lifecycle state, and logs and reports to
 * Analytics any skip or exception in that block.
 */
package unnamed

import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import com.zenbevex.superapp.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps the fragment only to read and change its state. collectResult creates a new instance for
 * each collection.
 */
class ResultStateCollector(private val fragment: JunkFragment) : FlowCollector<CleanState.ProcessState> {
    override suspend fun emit(value: CleanState.ProcessState) {
        val host = fragment
        // READY is ignored while an exit is pending. Otherwise the processor gets the main
        // activity, and nothing happens when getMainActivity returns null.
        if (value == CleanState.ProcessState.READY && !host.hasPendingExit) {
            host.getMainActivity()?.let { host.viewModel.processor.onReady(it) }
        }
        if (value == CleanState.ProcessState.RESULT) {
            val resultTimestamp = host.viewModel.processor.resultVersion
            // With lastTimestamp 3 and resultVersion 4, the block runs and stores 4. A repeated
            // RESULT while the version is still 4 changes nothing, so the same result is not
            // redrawn.
            if (host.lastTimestamp != resultTimestamp) {
                host.lastTimestamp = resultTimestamp
                // resultShown is cleared for every new result version, whichever branch follows.
                host.resultShown = false
                // These first changes use safe calls on the binding, so they silently do nothing
                // when it is null, unlike the guarded blocks below, which log the skip.
                host.binding?.animation?.playAnimation()
                host.binding?.actionBtnContainer?.visibility = View.VISIBLE
                host.binding?.progressContainer?.visibility = View.GONE
                host.binding?.loaderAnimationContainer?.visibility = View.GONE
                // A failed scan draws the error layout and skips the resultHandled bookkeeping and
                // onFeatureFinished of the success path.
                if (host.viewModel.scanFailed) {
                    host.updateAdVisibility(true)
                    // Binding updates run only while the binding and the view exist and the view lifecycle is not destroyed
                    val binding = try {
                        // Reading the binding may throw. The failure is logged and reported with
                        // its stack trace, then treated as a null binding.
                        host.binding
                    } catch (e: Exception) {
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
                    // Both the binding and the fragment view must be present. One does not imply
                    // the other.
                    val viewPresent = host.view != null
                    if (binding != null && viewPresent) {
                        val state = try {
                            // viewLifecycleOwner throws when the fragment has no view. The catch
                            // maps that to null, which the next check treats like DESTROYED.
                            host.viewLifecycleOwner.lifecycle.currentState
                        } catch (e: Exception) {
                            null
                        }
                        if (state != null && state != Lifecycle.State.DESTROYED) {
                            // Hides the list, buttons, size info, ad and hint views and turns the
                            // center info into an error message. An exception here is logged and
                            // reported rather than propagated.
                            try {
                                binding.actionBtnContainer.visibility = View.VISIBLE
                                binding.recycler.visibility = View.GONE
                                binding.btnCont.visibility = View.GONE
                                binding.sizeInfoContainer.visibility = View.GONE
                                binding.noPermissionsHint.root.visibility = View.GONE
                                binding.centerInfoNativeAd.root.visibility = View.GONE
                                binding.actionsContainer.visibility = View.GONE
                                binding.centerInfo.visibility = View.VISIBLE
                                binding.centerInfoIcon.setImageResource(android.R.drawable.ic_dialog_alert)
                                binding.centerInfoMessage.setText(R.string.error)
                                binding.freedSize.setText(R.string.scan_error_explanation)
                                binding.hintContainer.visibility = View.GONE
                                binding.actionBtn.setText(R.string.next)
                                // Next calls routeReturnFlow and retry calls showResults, both
                                // through SafeClickListener.
                                binding.actionBtn.setOnClickListener(SafeClickListener { host.routeReturnFlow() })
                                binding.retryScanLink.visibility = View.VISIBLE
                                binding.retryScanLink.setOnClickListener(SafeClickListener { host.showResults() })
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
                            // Reached when the view exists but its lifecycle is DESTROYED or
                            // unreadable. binding_null is fixed to false because this branch
                            // requires a binding.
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
                        // The lifecycle state is read only when a view exists. Otherwise NO_VIEW
                        // is reported, and a read that throws becomes UNAVAILABLE.
                        Log.w("BaseFragment", "withBinding skipped (binding=${binding != null}, viewPresent=$viewPresent) in " + JunkFragment::class.java.simpleName)
                        Analytics.getInstance().logEvent(
                            "binding_update_skipped",
                            mapOf(
                                "fragment" to JunkFragment::class.java.simpleName,
                                "binding_null" to (binding == null).toString(),
                                "view_null" to (!viewPresent).toString(),
                                "lifecycle_state" to if (viewPresent) {
                                    try {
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
                } else {
                    // hasJunk holds resultHandled from before this result, and resultHandled is
                    // then set true. The first successful result sees false, and later ones see
                    // true.
                    val hasJunk = host.viewModel.processor.resultHandled
                    host.viewModel.processor.resultHandled = true
                    // The mode is compared with the R.raw.trash resource id. This mode draws the
                    // completed layout here and first calls onCleanCompleted on the main activity
                    // when one exists.
                    if (host.viewModel.processor.mode == R.raw.trash) {
                        host.updateAdVisibility(true)
                        host.getMainActivity()?.onCleanCompleted()
                        val binding = try {
                            host.binding
                        } catch (e: Exception) {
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
                        if (binding != null && viewPresent) {
                            val state = try {
                                host.viewLifecycleOwner.lifecycle.currentState
                            } catch (e: Exception) {
                                null
                            }
                            if (state != null && state != Lifecycle.State.DESTROYED) {
                                try {
                                    binding.hintContainer.visibility = View.GONE
                                    binding.centerInfoIcon.setImageResource(R.drawable.freed)
                                    binding.centerInfoMessage.setText(R.string.perfectly)
                                    binding.retryScanLink.visibility = View.GONE
                                    binding.actionsContainer.visibility = View.GONE
                                    // Unlike the error layout, the size info is shown here.
                                    binding.sizeInfoContainer.visibility = View.VISIBLE
                                    binding.recycler.visibility = View.GONE
                                    binding.btnCont.visibility = View.GONE
                                    binding.centerInfo.visibility = View.VISIBLE
                                    binding.noPermissionsHint.root.visibility = View.GONE
                                    // bindResultText fills in the result text while the binding is
                                    // known to be usable.
                                    host.bindResultText(binding)
                                    binding.actionBtn.text = host.getString(R.string.next)
                                    binding.actionBtn.setOnClickListener(SafeClickListener { host.routeReturnFlow() })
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
                                // Same skip reporting as in the failed-scan branch.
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
                            Log.w("BaseFragment", "withBinding skipped (binding=${binding != null}, viewPresent=$viewPresent) in " + JunkFragment::class.java.simpleName)
                            Analytics.getInstance().logEvent(
                                "binding_update_skipped",
                                mapOf(
                                    "fragment" to JunkFragment::class.java.simpleName,
                                    "binding_null" to (binding == null).toString(),
                                    "view_null" to (!viewPresent).toString(),
                                    "lifecycle_state" to if (viewPresent) {
                                        try {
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
                        // updateList runs after the layout attempt whether it succeeded, was
                        // skipped or failed.
                        host.updateList()
                    } else {
                        // Other modes leave the display to showResults. The daily task is marked
                        // only when resultHandled was false before and the view model reports
                        // completion.
                        host.showResults()
                        if (!hasJunk && host.viewModel.isCompleted()) {
                            AppPreferenceKey.markTaskCompleted(host.getSafeContext(), AppPreferenceKey.JUNK_TASK_TODAY_COMPLETED)
                        }
                    }
                    // Runs for both success modes, but only when resultHandled was false before
                    // this result. Once it is true, onFeatureFinished is skipped.
                    if (!hasJunk) {
                        host.viewModel.onFeatureFinished(host, FunctionConfig.JUNK)
                    }
                }
            }
        }
    }
}
