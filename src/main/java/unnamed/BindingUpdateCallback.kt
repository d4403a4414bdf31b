package unnamed

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Lifecycle
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity

/**
 * Applies the duplicate-photos result to the fragment once the activity reports completion; mode
 * selects whether found results are shown.
 */
class BindingUpdateCallback(val mode: Int, val fragment1: DuplicatePhotosFragment) : MainActivity.CompletionCallback {
    override fun onComplete() {
        // When the view is not ready, the whole handler does nothing: no UI change, no logging and
        // no completion flags.
        if (fragment1.isViewReady) {
            // Check that UI has not been destroyed while task is finishing
            val binding = try {
                fragment1.binding
            } catch (e: Exception) {
                // A throwing binding getter is logged and treated like a missing binding.
                ErrorLogger4.logError(DuplicatePhotosFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
                Analytics.getInstance().logEvent("binding_getter_error", mapOf(
                        "fragment" to DuplicatePhotosFragment::class.java.simpleName,
                        "error" to (e.message ?: "unknown"),
                        "error_type" to e.javaClass.simpleName,
                        "stackTrace" to Log.getStackTraceString(e)
                ))
                null
            }
            // This first check only logs; the work below runs whatever its outcome.
            val viewPresent = fragment1.view != null
            if (binding != null && viewPresent) {
                val state = try {
                    // viewLifecycleOwner throws while the fragment has no view, so a failed read
                    // counts as an unknown state.
                    fragment1.viewLifecycleOwner.lifecycle.currentState
                } catch (e: Exception) {
                    null
                }
                // An unreadable state is handled like DESTROYED.
                if (state == null || state == Lifecycle.State.DESTROYED) {
                    DebugLogger.log(DuplicatePhotosFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
                    Analytics.getInstance().logEvent("binding_update_skipped", mapOf(
                            "fragment" to DuplicatePhotosFragment::class.java.simpleName,
                            "binding_null" to "false",
                            "view_null" to (!viewPresent).toString(),
                            "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                    ))
                }
            } else {
                WarningLogger.log("withBinding skipped (binding=${binding != null}, viewPresent=$viewPresent) in ", DuplicatePhotosFragment::class.java.simpleName, "BaseFragment")
                Analytics.getInstance().logEvent("binding_update_skipped", mapOf(
                        "fragment" to DuplicatePhotosFragment::class.java.simpleName,
                        "binding_null" to (binding == null).toString(),
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to if (viewPresent) {
                            try {
                                // Reported as NO_VIEW when there is no view, or UNAVAILABLE when
                                // the lifecycle cannot be read.
                                fragment1.viewLifecycleOwner.lifecycle.currentState.name
                            } catch (e: Exception) {
                                "UNAVAILABLE"
                            }
                        } else "NO_VIEW"
                ))
            }

            // Only a finished scan shows real results and records the task as completed. Otherwise
            // a fixed no-duplicates screen is shown instead.
            if (fragment1.viewModel.isScanFinished) {

                // With no adapter the UI is left alone, but the completion flags below are still
                // set.
                fragment1.adapter?.let { adpter ->

                    val wasTaskEmpty = adpter.items.size <= 0 && adpter.startTime <= 0L

                    // Nothing was found: show the empty result views
                    if (wasTaskEmpty)
                    {
                        // Binding and lifecycle are read again for each block rather than reusing
                        // the values from the first check.
                        val binding = try {
                            fragment1.binding
                        } catch (e: Exception) {
                            ErrorLogger4.logError(DuplicatePhotosFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
                            Analytics.getInstance().logEvent("binding_getter_error", mapOf(
                                    "fragment" to DuplicatePhotosFragment::class.java.simpleName,
                                    "error" to (e.message ?: "unknown"),
                                    "error_type" to e.javaClass.simpleName,
                                    "stackTrace" to Log.getStackTraceString(e)
                            ))
                            null
                        }
                        val viewPresent = fragment1.view != null

                        // Three outcomes: no items and no start time gives the empty screen; any
                        // items gives the results; no items with a positive start time, for
                        // example 1500, falls through to updateUiStatus.
                        if (binding != null && viewPresent) {
                            val original = binding.emptyStateLayout
                            val originalParent = binding.frameLayout
                            val originalBigMessage = binding.duplicateProgressPreciseMessage

                            val state = try {
                                fragment1.viewLifecycleOwner.lifecycle.currentState
                            } catch (e: Exception) {
                                null
                            }
                            // Early exit if view is no longer valid
                            if (state == null || state == Lifecycle.State.DESTROYED) {
                                DebugLogger.log(DuplicatePhotosFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
                                Analytics.getInstance().logEvent("binding_update_skipped", mapOf(
                                        "fragment" to DuplicatePhotosFragment::class.java.simpleName,
                                        "binding_null" to "false",
                                        "view_null" to (!viewPresent).toString(),
                                        "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                                ))
                            } else {
                                try {
                                    originalBigMessage.visibility = View.GONE
                                    original.visibility = View.VISIBLE
                                    originalParent.visibility = View.GONE

                                    // These remove only observers registered with the fragment
                                    // itself as owner, so later emissions cannot overwrite the
                                    // empty screen. Observers tied to viewLifecycleOwner stay
                                    // attached.
                                    fragment1.viewModel.selectedCount.removeObservers(fragment1)
                                    fragment1.viewModel.resultsState.removeObservers(fragment1)
                                    fragment1.viewModel.progressState.removeObservers(fragment1)
                                    fragment1.mainActivity?.hideProgress()

                                    binding.foundLayout.visibility = View.VISIBLE
                                    binding.selectionLayout.visibility = View.GONE

                                    // Reads as "<found>: 0 <items>", with each word taken from the
                                    // localized resources.
                                    binding.itemsCountInStringFoundItems.text = fragment1.getLocalizedString(R.string.found) + ": 0 " + fragment1.getLocalizedString(R.string.items)
                                    // Reads as "<can_be_freed>: 0 <mb>".
                                    binding.itemsCountInBytes.text = fragment1.getLocalizedString(R.string.can_be_freed) + ": 0 " + fragment1.getLocalizedString(R.string.mb)

                                    binding.foundBoard.board.visibility = View.GONE
                                    binding.findDuplicateButton.visibility = View.GONE
                                    binding.actionsLayout.visibility = View.GONE
                                    binding.legendLayout.visibility = View.GONE

                                    fragment1.setLoaderVisible(true)

                                    binding.imageLoaderPrimary.setImageResource(R.drawable.junk_not_found)
                                    binding.start_scan_text.text = fragment1.getLocalizedString(R.string.all_right)
                                    binding.description.text = fragment1.getLocalizedString(R.string.duplicates_not_found)

                                    originalBigMessage.visibility = View.GONE
                                    original.visibility = View.VISIBLE
                                    originalParent.visibility = View.GONE

                                    binding.findDuplicates.text = fragment1.getLocalizedString(R.string.next)

                                    // Next moves from duplicate photos to duplicate videos. The
                                    // cast runs at click time, outside the try, and fails if the
                                    // host is not MainActivity.
                                    binding.findDuplicates.setOnClickListener(SafeClickListener {
                                        (fragment1.requireActivity() as MainActivity).navigate(
                                            FunctionConfig.DUPLICATE_PHOTOS,
                                            FunctionConfig.DUPLICATE_VIDEOS
                                        )
                                    })

                                } catch (e: Exception) {
                                    ErrorLogger4.logError(DuplicatePhotosFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
                                    Analytics.getInstance().logEvent("binding_block_error", mapOf(
                                            "fragment" to DuplicatePhotosFragment::class.java.simpleName,
                                            "error" to (e.message ?: "unknown"),
                                            "error_type" to e.javaClass.simpleName,
                                            "stackTrace" to Log.getStackTraceString(e)
                                    ))
                                }
                            }
                        } else {
                            WarningLogger.log("withBinding skipped (binding=${binding != null}, viewPresent=$viewPresent) in ", DuplicatePhotosFragment::class.java.simpleName, "BaseFragment")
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

                        // Only this mode lists the found groups; any other mode defers to
                        // updateUiStatus.
                        if (mode == R.raw.search_cleaner)
                        {
                            // Runs before the binding check, so results are prepared even when the
                            // view is gone.
                            fragment1.viewModel.prepareResults()

                            val binding = try {
                                fragment1.binding
                            } catch (e: Exception) {
                                ErrorLogger4.logError(DuplicatePhotosFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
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
                                    DebugLogger.log(DuplicatePhotosFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
                                    Analytics.getInstance().logEvent("binding_update_skipped", mapOf(
                                            "fragment" to DuplicatePhotosFragment::class.java.simpleName,
                                            "binding_null" to "false",
                                            "view_null" to (!viewPresent).toString(),
                                            "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                                    ))
                                } else {
                                    try {
                                        // Uses the fragment's mode, not this callback's mode. With
                                        // a fragment mode of 3 the text ends in ": 7".
                                        binding.limits.text = fragment1.getLocalizedString(R.string.limit_of_duplicates_for_today) + ": ${10 - fragment1.mode}"

                                        // For example, 5 selected of 40 gives "<selected>: 5 <of>
                                        // 40 <items>". A LiveData value that is not set yet prints
                                        // as "null".
                                        binding.itemsCountInStringFoundItems.text = fragment1.getLocalizedString(R.string.selected) + ": ${fragment1.viewModel.selectedCount.value} " + fragment1.getLocalizedString(
                                                R.string.of) + " ${fragment1.viewModel.totalCount.value} ${fragment1.getLocalizedString(R.string.items)}"

                                        // Tied to the view lifecycle, so it is dropped with the
                                        // view. Every run of this branch adds another observer.
                                        fragment1.viewModel.resultsEvent.observe(fragment1.viewLifecycleOwner) { results2 ->
                                            fragment1.adapter?.submitList(results2)
                                        }

                                        binding.selectionLayout.visibility = View.VISIBLE
                                        binding.foundBoard.board.visibility = View.GONE
                                        binding.findDuplicateButton.visibility = View.GONE
                                        binding.foundLayout.visibility = View.VISIBLE
                                        binding.actionsLayout.visibility = View.GONE
                                        binding.duplicateProgressPreciseMessage.visibility = View.VISIBLE
                                        binding.emptyStateLayout.visibility = View.GONE
                                        binding.legendLayout.visibility = View.VISIBLE

                                        // The recycler gets the adapter only here, after the
                                        // observer that feeds it has been set.
                                        binding.originalRecycler.adapter = fragment1.adapter
                                        fragment1.setLoaderVisible(false)
                                        binding.purchaseButton.setOnClickListener(SafeClickListener {

                                            val intent = Intent(fragment1.requireContext(), PurchaseActivity::class.java)

                                            // The same animation is passed for both enter and
                                            // exit.
                                            fragment1.launcher.launch(
                                                    intent, ActivityOptionsCompat.makeCustomAnimation(
                                                    fragment1.requireContext(), R.anim.slide_up_dark,
                                                    R.anim.slide_up_dark
                                            ))
                                        })

                                    } catch (e: Exception) {
                                        ErrorLogger4.logError(DuplicatePhotosFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
                                        Analytics.getInstance().logEvent("binding_block_error", mapOf(
                                                "fragment" to DuplicatePhotosFragment::class.java.simpleName,
                                                "error" to (e.message ?: "unknown"),
                                                "error_type" to e.javaClass.simpleName,
                                                "stackTrace" to Log.getStackTraceString(e)
                                        ))
                                    }
                                }
                            } else {
                                WarningLogger.log("withBinding skipped (binding=${binding != null}, viewPresent=$viewPresent) in ", DuplicatePhotosFragment::class.java.simpleName, "BaseFragment")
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
                            // Modes other than search_cleaner defer to updateUiStatus.
                            DuplicatePhotosFragment.updateUiStatus(fragment1)
                        }

                    } else {
                        // Reached when there are no items but startTime is positive.
                        DuplicatePhotosFragment.updateUiStatus(fragment1)
                    }
                }

                // Flag that the task is finished today
                AppPreferenceKey.markTaskCompleted(fragment1.requireContext(), AppPreferenceKey.DUPLICATE_PHOTOS_TASK_TODAY_COMPLETED)

                // Set right after the persisted daily flag. Because requireContext above sits
                // outside any try, it throws if the fragment is detached before this line.
                DuplicateVideosTask.instance.completedToday = true

                // Ensures the view model is initialized
                fragment1.viewModel
                // The bare viewModel read above touches the property before the finish is
                // reported.
                AppsManagerViewModel.onFunctionFinished(fragment1, FunctionConfig.DUPLICATE_PHOTOS)

            } else {

                // No completion flag is set on this path. Only the screen is shown.
                Analytics.getInstance().logEvent("fake_dphotos_result")

                val binding = try {
                    fragment1.binding
                } catch (e: Exception) {
                    ErrorLogger4.logError(DuplicatePhotosFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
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
                        DebugLogger.log(DuplicatePhotosFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
                        Analytics.getInstance().logEvent("binding_update_skipped", mapOf(
                                "fragment" to DuplicatePhotosFragment::class.java.simpleName,
                                "binding_null" to "false",
                                "view_null" to (!viewPresent).toString(),
                                "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                        ))
                    } else {
                        try {

                            // Hides the scan and result controls so only the empty-state layout
                            // remains.
                            binding.htmlLoaderBig.visibility = View.GONE
                            binding.findDuplicateButton.visibility = View.GONE
                            binding.actionsLayout.visibility = View.GONE
                            binding.limitBoard.board.visibility = View.GONE
                            binding.duplicateProgressPreciseMessage.visibility = View.GONE
                            binding.emptyStateLayout.visibility = View.VISIBLE
                            binding.frameLayout.visibility = View.GONE
                            binding.legendLayout.visibility = View.GONE

                            fragment1.setLoaderVisible(true)

                            binding.imageLoaderPrimary.setImageResource(R.drawable.no_permissions_action_duplicate_photos)
                            binding.start_scan_text.text = fragment1.getLocalizedString(R.string.no_duplicates_found)
                            // Unlike the empty-result screen, this one hides the description
                            // instead of filling it.
                            binding.description.visibility = View.GONE

                            binding.backButton.setOnClickListener(SafeClickListener {
                                fragment1.requireActivity().onBackPressedDispatcher.onBackPressed()
                            })

                            binding.findDuplicates.text = fragment1.getLocalizedString(R.string.next)

                            // Next ends the function here, while the button below continues to
                            // duplicate videos.
                            binding.findDuplicates.setOnClickListener(SafeClickListener {
                                (fragment1.requireActivity() as MainActivity).finishFunction()
                            })

                            binding.duplicateMorePhotosStart.visibility = View.VISIBLE

                            // Performs the same photos-to-videos navigation as Next on the
                            // empty-result screen.
                            binding.duplicateMorePhotosStart.setOnClickListener(SafeClickListener {
                                (fragment1.requireActivity() as MainActivity).navigate(
                                        FunctionConfig.DUPLICATE_PHOTOS,
                                        FunctionConfig.DUPLICATE_VIDEOS
                                )
                            })

                        } catch (e: Exception) {
                            ErrorLogger4.logError(DuplicatePhotosFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
                            Analytics.getInstance().logEvent("binding_block_error", mapOf(
                                    "fragment" to DuplicatePhotosFragment::class.java.simpleName,
                                    "error" to (e.message ?: "unknown"),
                                    "error_type" to e.javaClass.simpleName,
                                    "stackTrace" to Log.getStackTraceString(e)
                            ))
                        }
                    }
                } else {
                    WarningLogger.log("withBinding skipped (binding=${binding != null}, viewPresent=$viewPresent) in ", DuplicatePhotosFragment::class.java.simpleName, "BaseFragment")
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
