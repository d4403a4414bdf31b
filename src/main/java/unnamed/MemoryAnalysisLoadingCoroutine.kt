/*
 * Registers a UI update with the main activity's completion callbacks. When the activity reports
 * completion, a coroutine started by launchInView marks the memory-analysis feature finished and,
 * if an adapter exists, ends loading and swaps the progress views for the results list. If the
 * view model is not finished yet, a second guarded pass turns the screen into the no-access result
 * with close, finish and retry handlers. Each pass reads the binding and lifecycle on its own, so
 * a failure or skip in the first does not stop the second.
 */
package unnamed

import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity
import com.zenbevex.superapp.presentation.fragments.memory.MemoryAnalysisFragment

// Once the loading animation has completed, the results are shown. Every binding access is guarded
// the same way: binding and view must be present and the view lifecycle must not be destroyed.
fun MemoryAnalysisFragment.awaitLoadingCompletion() = getMainActivity()?.let { activity ->
    activity.addCompletionCallback(object : MainActivity.CompletionCallback {
        // When getMainActivity() returns null, no callback is added and the let block is skipped.
        override fun onComplete() {
            launchInView {
                // This is reported before the adapter check, so the feature counts as finished
                // even when no adapter exists and nothing else is updated.
                viewModel.onFeatureFinished(this@awaitLoadingCompletion, FunctionConfig.MEMORY_ANALYSIS)

                if (adapter != null) {
                    // Loading ends before the views change, and both binding passes below run only
                    // inside this adapter check.
                    viewModel.finishLoading()

                    // Reading binding can throw; the exception is logged and sent to analytics,
                    // and the pass goes on with null so it takes the skipped branch.
                    val binding = try {
                        this@awaitLoadingCompletion.binding
                    } catch (e: Exception) {
                        Log.e("BaseFragment", "withBinding getter failed in " + MemoryAnalysisFragment::class.java.simpleName, e)
                        Analytics.getInstance().logEvent("binding_getter_error", mapOf(
                            "fragment" to MemoryAnalysisFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        ))
                        null
                    }
                    val viewPresent = view != null
                    if (binding != null && viewPresent) {
                        val lifecycleState = try {
                            // viewLifecycleOwner throws when no view lifecycle is available, and
                            // that case becomes null and is treated like a destroyed state.
                            viewLifecycleOwner.lifecycle.currentState
                        } catch (e: Exception) {
                            null
                        }

                        // Any state other than DESTROYED, including INITIALIZED or CREATED, lets
                        // the update run.
                        if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
                            try {
                                binding.apply {
                                    animation.visibility = View.GONE
                                    progressContainer.visibility = View.GONE
                                    // The progress views give way to the results list and the
                                    // action button container.
                                    recycler.visibility = View.VISIBLE
                                    recycler.adapter = adapter
                                    actionBtnContainer.visibility = View.VISIBLE

                                    // With no section data, whether null or empty, the action
                                    // button is relabelled finish; otherwise its text stays as it
                                    // was.
                                    if (viewModel.sectionsData.value.isNullOrEmpty()) {
                                        actionBtn.setText(R.string.finish)
                                    }

                                    // This is called inside the same try, so an exception from ad
                                    // loading is also logged as binding_block_error.
                                    loadNativeAds()
                                }
                            } catch (e: Exception) {
                                Log.e("BaseFragment", "withBinding ERROR in " + MemoryAnalysisFragment::class.java.simpleName, e)
                                Analytics.getInstance().logEvent("binding_block_error", mapOf(
                                    "fragment" to MemoryAnalysisFragment::class.java.simpleName,
                                    "error" to (e.message ?: "unknown"),
                                    "error_type" to e.javaClass.simpleName,
                                    "stackTrace" to Log.getStackTraceString(e)
                                ))
                            }
                        } else {
                            Log.d("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + MemoryAnalysisFragment::class.java.simpleName)
                            // Binding and view were both present to reach this branch, so
                            // binding_null is a literal false and view_null always comes out
                            // false.
                            Analytics.getInstance().logEvent("binding_update_skipped", mapOf(
                                "fragment" to MemoryAnalysisFragment::class.java.simpleName,
                                "binding_null" to "false",
                                "view_null" to (!viewPresent).toString(),
                                "lifecycle_state" to (lifecycleState?.name ?: "UNAVAILABLE")
                            ))
                        }
                    } else {
                        Log.w("BaseFragment", "withBinding skipped (binding=${binding != null}, viewPresent=${viewPresent}) in " + MemoryAnalysisFragment::class.java.simpleName)
                        Analytics.getInstance().logEvent("binding_update_skipped", mapOf(
                            "fragment" to MemoryAnalysisFragment::class.java.simpleName,
                            "binding_null" to (binding == null).toString(),
                            "view_null" to (!viewPresent).toString(),
                            "lifecycle_state" to (if (viewPresent) {
                                // The state is looked up only when a view exists; a missing view
                                // reports NO_VIEW and a failed lookup reports UNAVAILABLE.
                                try { viewLifecycleOwner.lifecycle.currentState.name } catch (e: Exception) { "UNAVAILABLE" }
                            } else "NO_VIEW")
                        ))
                    }

                    // This runs whether the first pass succeeded, failed or was skipped, as long
                    // as the view model reports it is not finished.
                    if (!viewModel.isFinished()) {
                        // The event is logged before the binding is read, so it is sent even if
                        // the result screen is then skipped.
                        Analytics.getInstance().logEvent("fake_manalysis_result")

                        val resultBinding = try {
                            // The binding is read again rather than reused, with the same guard
                            // and the same error reporting as the first pass.
                            this@awaitLoadingCompletion.binding
                        } catch (e: Exception) {
                            Log.e("BaseFragment", "withBinding getter failed in " + MemoryAnalysisFragment::class.java.simpleName, e)
                            Analytics.getInstance().logEvent("binding_getter_error", mapOf(
                                "fragment" to MemoryAnalysisFragment::class.java.simpleName,
                                "error" to (e.message ?: "unknown"),
                                "error_type" to e.javaClass.simpleName,
                                "stackTrace" to Log.getStackTraceString(e)
                            ))
                            null
                        }
                        val resultViewPresent = view != null
                        if (resultBinding != null && resultViewPresent) {
                            val resultLifecycleState = try {
                                viewLifecycleOwner.lifecycle.currentState
                            } catch (e: Exception) {
                                null
                            }

                            if (resultLifecycleState != null && resultLifecycleState != Lifecycle.State.DESTROYED) {
                                try {
                                    resultBinding.apply {
                                        // Back, finish and the no-access hint each get a click
                                        // handler defined at the end of this file.
                                        backBtn.setOnClickListener(SafeClickListener { onCloseClicked() })
                                        progressContainer.visibility = View.GONE
                                        // Here the action button always reads finish, unlike the
                                        // first pass, where that depends on the section data.
                                        actionBtn.text = getString(R.string.finish)
                                        actionBtn.setOnClickListener(SafeClickListener { onFinishClicked() })
                                        // Only the hint root is shown here, and the recycler
                                        // visibility set in the first pass is left unchanged.
                                        noPermissionsHint.root.visibility = View.VISIBLE
                                        noPermissionsHint.root.setOnClickListener(SafeClickListener { onResultClicked() })
                                    }
                                } catch (e: Exception) {
                                    Log.e("BaseFragment", "withBinding ERROR in " + MemoryAnalysisFragment::class.java.simpleName, e)
                                    Analytics.getInstance().logEvent("binding_block_error", mapOf(
                                        "fragment" to MemoryAnalysisFragment::class.java.simpleName,
                                        "error" to (e.message ?: "unknown"),
                                        "error_type" to e.javaClass.simpleName,
                                        "stackTrace" to Log.getStackTraceString(e)
                                    ))
                                }
                            } else {
                                Log.d("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + MemoryAnalysisFragment::class.java.simpleName)
                                Analytics.getInstance().logEvent("binding_update_skipped", mapOf(
                                    "fragment" to MemoryAnalysisFragment::class.java.simpleName,
                                    "binding_null" to "false",
                                    "view_null" to (!resultViewPresent).toString(),
                                    "lifecycle_state" to (resultLifecycleState?.name ?: "UNAVAILABLE")
                                ))
                            }
                        } else {
                            Log.w("BaseFragment", "withBinding skipped (binding=${resultBinding != null}, viewPresent=${resultViewPresent}) in " + MemoryAnalysisFragment::class.java.simpleName)
                            Analytics.getInstance().logEvent("binding_update_skipped", mapOf(
                                "fragment" to MemoryAnalysisFragment::class.java.simpleName,
                                "binding_null" to (resultBinding == null).toString(),
                                "view_null" to (!resultViewPresent).toString(),
                                "lifecycle_state" to (if (resultViewPresent) {
                                    try { viewLifecycleOwner.lifecycle.currentState.name } catch (e: Exception) { "UNAVAILABLE" }
                                } else "NO_VIEW")
                            ))
                        }
                    }
                }
            }
        }
    })
}

/** The close button of the no-access result: the same as back. */
private fun MemoryAnalysisFragment.onCloseClicked() {
    handleBackPressed()
}

private fun MemoryAnalysisFragment.onFinishClicked() {
    routeReturnFlow()
}

/** The no-access result: access is asked for by starting the analysis again. */
private fun MemoryAnalysisFragment.onResultClicked() {
    // The tap is logged before the analysis starts again.
    Analytics.getInstance().logEvent("fake_manalysis_result_btn_grant")
    // getMainActivity() is passed as it is, so the starter receives whatever it returns, null
    // included.
    FunctionStarter(FunctionConfig.MEMORY_ANALYSIS, getMainActivity()).start()
}
