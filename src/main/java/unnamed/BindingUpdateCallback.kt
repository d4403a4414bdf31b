/*
 * Updates the duplicate photos screen once MainActivity reports completion through
 * CompletionCallback. onComplete acts only while the fragment's view is ready. It first probes
 * binding, view and view lifecycle, and that probe only logs. If the view model says the scan
 * finished, it picks one of three outcomes from the adapter: an empty result screen, a result list
 * (only when mode equals R.raw.search_cleaner), or showCleanResult. It then records the task as
 * done and notifies the view model. Otherwise it shows a no-duplicates screen. Every binding
 * access here uses the same guard, and failures are logged to Log and Analytics rather than
 * thrown.
 */
package unnamed

import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity

/**
 * mode is set by the caller, such as the loading coroutine, and is read only in the comparison
 * with R.raw.search_cleaner that chooses the list branch; fragment1 supplies every view, view
 * model and string used here.
 */
class BindingUpdateCallback(val mode: Int, val fragment1: DuplicatePhotosFragment) : MainActivity.CompletionCallback {
    /**
     * All results are side effects: view changes, observer changes, a preference write, a static
     * flag and analytics events; exceptions from guarded view edits are logged, not rethrown.
     */
    override fun onComplete() {
        // When isViewReady is false the method does nothing at all, including the completion
        // marking and onFeatureFinished further down.
        if (fragment1.isViewReady()) {
            // Check that UI has not been destroyed while task is finishing
            val binding = try {
                fragment1.binding
            } catch (e: Exception) {
                Log.e("BaseFragment", "withBinding getter failed in " + DuplicatePhotosFragment::class.java.simpleName, e)
                Analytics.getInstance().logEvent("binding_getter_error", mapOf(
                        "fragment" to DuplicatePhotosFragment::class.java.simpleName,
                        "error" to (e.message ?: "unknown"),
                        "error_type" to e.javaClass.simpleName,
                        "stackTrace" to Log.getStackTraceString(e)
                ))
                null
            }
            val viewPresent = fragment1.view != null
            // This first probe changes no views and never stops the method: a usable binding with
            // a live lifecycle logs nothing, any other case logs a skip, and control then
            // continues to the scan check either way.
            if (binding != null && viewPresent) {
                // Reading viewLifecycleOwner throws when the fragment has no view, so the state
                // falls back to null and is then handled the same as DESTROYED.
                val state = try {
                    fragment1.viewLifecycleOwner.lifecycle.currentState
                } catch (e: Exception) {
                    null
                }
                if (state == null || state == Lifecycle.State.DESTROYED) {
                    Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + DuplicatePhotosFragment::class.java.simpleName)
                    Analytics.getInstance().logEvent("binding_update_skipped", mapOf(
                            "fragment" to DuplicatePhotosFragment::class.java.simpleName,
                            "binding_null" to "false",
                            "view_null" to (!viewPresent).toString(),
                            "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                    ))
                }
            } else {
                // Example: binding null with the view present logs binding=false, viewPresent=true
                // and sends binding_null=true, view_null=false and the lifecycle state name or
                // UNAVAILABLE; with no view the state field is NO_VIEW.
                Log.w("BaseFragment", "withBinding skipped (binding=${binding != null}, viewPresent=$viewPresent) in " + DuplicatePhotosFragment::class.java.simpleName)
                Analytics.getInstance().logEvent("binding_update_skipped", mapOf(
                        "fragment" to DuplicatePhotosFragment::class.java.simpleName,
                        "binding_null" to (binding == null).toString(),
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to if (viewPresent) {
                            try {
                                fragment1.viewLifecycleOwner.lifecycle.currentState.name
                            } catch (e: Exception) {
                                "UNAVAILABLE"
                            }
                        } else "NO_VIEW"
                ))
            }

            // isScanFinished selects the real result branches; when it is false the else branch
            // below shows the fallback screen and logs fake_dphotos_result.
            if (fragment1.viewModel.isScanFinished) {

                // A null adapter skips every result branch but still reaches the completion
                // marking below. Example: items 0 and deletedCount 0 gives the empty screen; items
                // 0 with deletedCount 3 reaches the last else and calls showCleanResult; items 5
                // goes to the list branch, or to showCleanResult when mode is not search_cleaner.
                fragment1.adapter?.let { adpter ->

                    val wasTaskEmpty = adpter.items.size <= 0 && adpter.deletedCount <= 0L

                    // Nothing was found: show the empty result views
                    if (wasTaskEmpty)
                    {
                        // Binding and view are read again instead of reusing the first probe, so
                        // these checks reflect the state at this moment.
                        val binding = try {
                            fragment1.binding
                        } catch (e: Exception) {
                            Log.e("BaseFragment", "withBinding getter failed in " + DuplicatePhotosFragment::class.java.simpleName, e)
                            Analytics.getInstance().logEvent("binding_getter_error", mapOf(
                                    "fragment" to DuplicatePhotosFragment::class.java.simpleName,
                                    "error" to (e.message ?: "unknown"),
                                    "error_type" to e.javaClass.simpleName,
                                    "stackTrace" to Log.getStackTraceString(e)
                            ))
                            null
                        }
                        val viewPresent = fragment1.view != null

                        if (binding != null && viewPresent) {
                            // These three views are captured before the lifecycle check; inside
                            // the try block their visibility is set both at the start and again
                            // after the other views change.
                            val original = binding.centerInfo
                            val originalParent = binding.recycler
                            val originalBigMessage = binding.autoSelectHint.root

                            val state = try {
                                fragment1.viewLifecycleOwner.lifecycle.currentState
                            } catch (e: Exception) {
                                null
                            }
                            // Early exit if view is no longer valid
                            if (state == null || state == Lifecycle.State.DESTROYED) {
                                Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + DuplicatePhotosFragment::class.java.simpleName)
                                Analytics.getInstance().logEvent("binding_update_skipped", mapOf(
                                        "fragment" to DuplicatePhotosFragment::class.java.simpleName,
                                        "binding_null" to "false",
                                        "view_null" to (!viewPresent).toString(),
                                        "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                                ))
                            } else {
                                // An exception here stops the remaining view changes and is logged
                                // as binding_block_error; views and observers already changed keep
                                // their new state.
                                try {
                                    originalBigMessage.visibility = View.GONE
                                    original.visibility = View.VISIBLE
                                    originalParent.visibility = View.GONE

                                    // removeObservers drops only observers registered with
                                    // fragment1 itself as lifecycle owner, so later LiveData
                                    // updates through those observers stop reaching this empty
                                    // screen.
                                    fragment1.viewModel.selectedCount.removeObservers(fragment1)
                                    fragment1.viewModel.duplicateGroups.removeObservers(fragment1)
                                    fragment1.viewModel.animationState.removeObservers(fragment1)
                                    // getMainActivity may return null, in which case
                                    // onCleanCompleted is skipped and the rest of the block still
                                    // runs.
                                    fragment1.getMainActivity()?.onCleanCompleted()

                                    binding.sizeInfoContainer.visibility = View.VISIBLE
                                    binding.selectAll.visibility = View.GONE

                                    // Both counts are the fixed value 0, giving text of the form
                                    // label: 0 unit with localized label and unit.
                                    binding.foundItemsCount.text = fragment1.getLocalizedString(R.string.found) + ": 0 " + fragment1.getLocalizedString(R.string.items)
                                    binding.foundItemsSize.text = fragment1.getLocalizedString(R.string.can_be_freed) + ": 0 " + fragment1.getLocalizedString(R.string.mb)

                                    binding.noPermissionsHint.root.visibility = View.GONE
                                    binding.animation.visibility = View.GONE
                                    binding.progressContainer.visibility = View.GONE
                                    binding.recyclerContainer.visibility = View.GONE

                                    // The loader is made visible on this empty path and on the
                                    // not-finished path, while the list path hides it.
                                    fragment1.setLoaderVisible(true)

                                    binding.centerInfoIcon.setImageResource(R.drawable.junk_not_found)
                                    binding.centerInfoMessage.text = fragment1.getLocalizedString(R.string.all_right)
                                    binding.freedSize.text = fragment1.getLocalizedString(R.string.duplicates_not_found)

                                    originalBigMessage.visibility = View.GONE
                                    original.visibility = View.VISIBLE
                                    originalParent.visibility = View.GONE

                                    binding.generalContentBtns.visibility = View.VISIBLE

                                    binding.generalActionBtn.text = fragment1.getLocalizedString(R.string.next)

                                    // Next starts the duplicate videos function through
                                    // FunctionStarter; the main activity is passed as returned,
                                    // possibly null.
                                    binding.generalActionBtn.setOnClickListener(SafeClickListener {
                                        FunctionStarter(FunctionConfig.DUPLICATE_VIDEOS, fragment1.getMainActivity()).start()
                                    })

                                } catch (e: Exception) {
                                    Log.e("BaseFragment", "withBinding ERROR in " + DuplicatePhotosFragment::class.java.simpleName, e)
                                    Analytics.getInstance().logEvent("binding_block_error", mapOf(
                                            "fragment" to DuplicatePhotosFragment::class.java.simpleName,
                                            "error" to (e.message ?: "unknown"),
                                            "error_type" to e.javaClass.simpleName,
                                            "stackTrace" to Log.getStackTraceString(e)
                                    ))
                                }
                            }
                        } else {
                            Log.w("BaseFragment", "withBinding skipped (binding=${binding != null}, viewPresent=$viewPresent) in " + DuplicatePhotosFragment::class.java.simpleName)
                            Analytics.getInstance().logEvent("binding_update_skipped", mapOf(
                                    "fragment" to DuplicatePhotosFragment::class.java.simpleName,
                                    "binding_null" to (binding == null).toString(),
                                    "view_null" to (!viewPresent).toString(),
                                    "lifecycle_state" to if (viewPresent) {
                                        try {
                                            fragment1.viewLifecycleOwner.lifecycle.currentState.name
                                        } catch (e: Exception) {
                                            "UNAVAILABLE"
                                        }
                                    } else "NO_VIEW"
                            ))
                        }
                    } else if (adpter.items.size != 0) {

                        // mode is compared with a raw resource id; any other value sends a
                        // non-empty adapter to showCleanResult instead of the list.
                        if (mode == R.raw.search_cleaner)
                        {
                            // updateSelection runs before the binding checks, so it happens even
                            // when the view updates below are skipped.
                            fragment1.viewModel.updateSelection()

                            val binding = try {
                                fragment1.binding
                            } catch (e: Exception) {
                                Log.e("BaseFragment", "withBinding getter failed in " + DuplicatePhotosFragment::class.java.simpleName, e)
                                Analytics.getInstance().logEvent("binding_getter_error", mapOf(
                                        "fragment" to DuplicatePhotosFragment::class.java.simpleName,
                                        "error" to (e.message ?: "unknown"),
                                        "error_type" to e.javaClass.simpleName,
                                        "stackTrace" to Log.getStackTraceString(e)
                                ))
                                null
                            }
                            val viewPresent = fragment1.view != null

                            if (binding != null && viewPresent) {
                                val state = try {
                                    fragment1.viewLifecycleOwner.lifecycle.currentState
                                } catch (e: Exception) {
                                    null
                                }
                                // Early exit if view is no longer valid
                                if (state == null || state == Lifecycle.State.DESTROYED) {
                                    Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + DuplicatePhotosFragment::class.java.simpleName)
                                    Analytics.getInstance().logEvent("binding_update_skipped", mapOf(
                                            "fragment" to DuplicatePhotosFragment::class.java.simpleName,
                                            "binding_null" to "false",
                                            "view_null" to (!viewPresent).toString(),
                                            "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                                    ))
                                } else {
                                    try {
                                        // The limit text shows 10 minus fragment1.mode, for
                                        // example mode 3 gives 7; this is the fragment's own mode,
                                        // not the mode field of this callback.
                                        binding.limitsTodayCounter.text = fragment1.getLocalizedString(R.string.limit_of_duplicates_for_today) + ": ${10 - fragment1.mode}"

                                        // The text uses the LiveData values as they are now and is
                                        // not rebuilt here when they change; a value not yet set
                                        // prints as null.
                                        binding.foundItemsCount.text = fragment1.getLocalizedString(R.string.selected) + ": ${fragment1.viewModel.selectedCount.value} " + fragment1.getLocalizedString(
                                                R.string.of) + " ${fragment1.viewModel.totalCount.value} ${fragment1.getLocalizedString(R.string.items)}"

                                        // Each pass through this branch adds another observer on
                                        // duplicateGroups tied to the view lifecycle, which keeps
                                        // sending new lists to the adapter until that lifecycle is
                                        // destroyed.
                                        fragment1.viewModel.duplicateGroups.observe(fragment1.viewLifecycleOwner) { results2 ->
                                            fragment1.adapter?.submitList(results2)
                                        }

                                        binding.selectAll.visibility = View.VISIBLE
                                        binding.noPermissionsHint.root.visibility = View.GONE
                                        binding.animation.visibility = View.GONE
                                        binding.sizeInfoContainer.visibility = View.VISIBLE
                                        binding.progressContainer.visibility = View.GONE
                                        binding.autoSelectHint.root.visibility = View.VISIBLE
                                        binding.centerInfo.visibility = View.GONE
                                        binding.recyclerContainer.visibility = View.VISIBLE

                                        // The recycler gets the adapter again, after the
                                        // observer that feeds it has been set.
                                        binding.recycler.adapter = fragment1.adapter
                                        binding.generalContentBtns.visibility = View.VISIBLE
                                        // The loader is hidden only on this list path, so the list
                                        // and selection controls shown above are not covered.
                                        fragment1.setLoaderVisible(false)
                                        // Tapping the premium hint container calls observeEvents
                                        // on the fragment each time.
                                        binding.premiumHintContainer.setOnClickListener(SafeClickListener {
                                            fragment1.observeEvents()
                                        })

                                    } catch (e: Exception) {
                                        Log.e("BaseFragment", "withBinding ERROR in " + DuplicatePhotosFragment::class.java.simpleName, e)
                                        Analytics.getInstance().logEvent("binding_block_error", mapOf(
                                                "fragment" to DuplicatePhotosFragment::class.java.simpleName,
                                                "error" to (e.message ?: "unknown"),
                                                "error_type" to e.javaClass.simpleName,
                                                "stackTrace" to Log.getStackTraceString(e)
                                        ))
                                    }
                                }
                            } else {
                                Log.w("BaseFragment", "withBinding skipped (binding=${binding != null}, viewPresent=$viewPresent) in " + DuplicatePhotosFragment::class.java.simpleName)
                                Analytics.getInstance().logEvent("binding_update_skipped", mapOf(
                                        "fragment" to DuplicatePhotosFragment::class.java.simpleName,
                                        "binding_null" to (binding == null).toString(),
                                        "view_null" to (!viewPresent).toString(),
                                        "lifecycle_state" to if (viewPresent) {
                                            try {
                                                fragment1.viewLifecycleOwner.lifecycle.currentState.name
                                            } catch (e: Exception) {
                                                "UNAVAILABLE"
                                            }
                                        } else "NO_VIEW"
                                ))
                            }
                        }
                        else {
                            // Reached when the adapter has items but mode is not search_cleaner.
                            fragment1.showCleanResult()
                        }

                    } else {
                        fragment1.showCleanResult()
                    }
                }

                // Flag that the task is finished today
                AppPreferenceKey.markTaskCompleted(fragment1.requireContext(), AppPreferenceKey.DUPLICATE_PHOTOS_TASK_TODAY_COMPLETED)

                // Together with the preference write above (which uses requireContext and so needs
                // the fragment attached), this flag is set whenever the scan is finished and the
                // view was ready, whichever result branch ran and even if its view changes were
                // skipped.
                ScanCategory2.DUPLICATE_PHOTOS.completed = true

                // Ensures the view model is initialized
                fragment1.viewModel
                // onFeatureFinished receives the fragment and the DUPLICATE_PHOTOS config only
                // after both completion flags are set.
                fragment1.viewModel.onFeatureFinished(fragment1, FunctionConfig.DUPLICATE_PHOTOS)

            } else {

                // The event is logged before the guarded view changes, so it is sent even when
                // those changes are skipped.
                Analytics.getInstance().logEvent("fake_dphotos_result")

                val binding = try {
                    fragment1.binding
                } catch (e: Exception) {
                    Log.e("BaseFragment", "withBinding getter failed in " + DuplicatePhotosFragment::class.java.simpleName, e)
                    Analytics.getInstance().logEvent("binding_getter_error", mapOf(
                            "fragment" to DuplicatePhotosFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                    ))
                    null
                }
                val viewPresent = fragment1.view != null

                if (binding != null && viewPresent) {
                    val state = try {
                        fragment1.viewLifecycleOwner.lifecycle.currentState
                    } catch (e: Exception) {
                        null
                    }
                    // Early exit if view is no longer valid
                    if (state == null || state == Lifecycle.State.DESTROYED) {
                        Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + DuplicatePhotosFragment::class.java.simpleName)
                        Analytics.getInstance().logEvent("binding_update_skipped", mapOf(
                                "fragment" to DuplicatePhotosFragment::class.java.simpleName,
                                "binding_null" to "false",
                                "view_null" to (!viewPresent).toString(),
                                "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                        ))
                    } else {
                        try {

                            // Unlike the empty-result screen, this one keeps all observers, calls
                            // no onCleanCompleted and sets no found counts; it shows centerInfo
                            // and hides the freed size.
                            binding.permRequestHint.visibility = View.GONE
                            binding.animation.visibility = View.GONE
                            binding.progressContainer.visibility = View.GONE
                            binding.freeCleaningCounterContainer.visibility = View.GONE
                            binding.autoSelectHint.root.visibility = View.GONE
                            binding.centerInfo.visibility = View.VISIBLE
                            binding.recycler.visibility = View.GONE
                            binding.recyclerContainer.visibility = View.GONE

                            fragment1.setLoaderVisible(true)

                            binding.centerInfoIcon.setImageResource(R.drawable.no_permissions_action_duplicate_photos)
                            binding.centerInfoMessage.text = fragment1.getLocalizedString(R.string.no_duplicates_found)
                            binding.freedSize.visibility = View.GONE

                            // Back goes through the activity's OnBackPressedDispatcher, so any
                            // registered back callbacks run before default handling.
                            binding.backBtn.setOnClickListener(SafeClickListener {
                                fragment1.requireActivity().onBackPressedDispatcher.onBackPressed()
                            })

                            binding.generalContentBtns.visibility = View.VISIBLE

                            binding.generalActionBtn.text = fragment1.getLocalizedString(R.string.next)

                            // Here Next ends the function through MainActivity.finishFunction and
                            // the separate continue button starts duplicate videos, whereas the
                            // empty-result screen puts duplicate videos on Next.
                            binding.generalActionBtn.setOnClickListener(SafeClickListener {
                                (fragment1.requireActivity() as MainActivity).finishFunction()
                            })

                            binding.generalContBtn.visibility = View.VISIBLE

                            binding.generalContBtn.setOnClickListener(SafeClickListener {
                                FunctionStarter(FunctionConfig.DUPLICATE_VIDEOS, fragment1.getMainActivity()).start()
                            })

                        } catch (e: Exception) {
                            Log.e("BaseFragment", "withBinding ERROR in " + DuplicatePhotosFragment::class.java.simpleName, e)
                            Analytics.getInstance().logEvent("binding_block_error", mapOf(
                                    "fragment" to DuplicatePhotosFragment::class.java.simpleName,
                                    "error" to (e.message ?: "unknown"),
                                    "error_type" to e.javaClass.simpleName,
                                    "stackTrace" to Log.getStackTraceString(e)
                            ))
                        }
                    }
                } else {
                    Log.w("BaseFragment", "withBinding skipped (binding=${binding != null}, viewPresent=$viewPresent) in " + DuplicatePhotosFragment::class.java.simpleName)
                    Analytics.getInstance().logEvent("binding_update_skipped", mapOf(
                            "fragment" to DuplicatePhotosFragment::class.java.simpleName,
                            "binding_null" to (binding == null).toString(),
                            "view_null" to (!viewPresent).toString(),
                            "lifecycle_state" to if (viewPresent) {
                                try {
                                    fragment1.viewLifecycleOwner.lifecycle.currentState.name
                                } catch (e: Exception) {
                                    "UNAVAILABLE"
                                }
                            } else "NO_VIEW"
                    ))
                }

            }
        }
    }
}
