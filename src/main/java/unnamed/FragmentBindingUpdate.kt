/*
 * Updates the screenshots screen once the main activity's runWithCallback signals completion.
 * update goes through a weak reference, so nothing runs if the fragment has been collected or has
 * no main activity. On completion, when the view model reports screenshots, a result state is
 * chosen from the adapter's contents, the daily task is marked done and the view model is told the
 * feature finished. Otherwise the loading state is shown and the empty-state views are filled in,
 * but only if the binding, the view and the view lifecycle are all usable. Every skip or failure
 * is logged and reported to Analytics.
 */
package unnamed

import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity
import java.lang.ref.WeakReference

/**
 * Holds the fragment both weakly and directly: the weak reference gates the work and supplies
 * selfFrag, while the direct one is used for isViewReady, the context and the view model.
 * animationRes picks the selection state when it equals R.raw.search_cleaner.
 */
class FragmentBindingUpdate(
    private val fragmentRef: WeakReference<ScreenShotsFragment>,
    private val fragment: ScreenShotsFragment,
    private val animationRes: Int
) {
    fun update() {
        fragmentRef.get()
            ?.getMainActivity()
            ?.let { activity ->
                activity.runWithCallback(
                    object : MainActivity.CompletionCallback {
                        override fun onComplete() {
                            // Bails out first when the view is not ready, so no state is shown and
                            // nothing is marked completed.
                            if (!fragment.isViewReady()) return
                            // The fragment may have been collected while the callback was pending.
                            val selfFrag = fragmentRef.get() ?: return
                            if (selfFrag.viewModel.hasScreenshots()) {
                                val itemCount = selfFrag.adapter?.items?.size
                                // itemCount is null when the adapter or its items are missing,
                                // which shows not-found; 0 items with totalSize 0 also lands here,
                                // while 0 items with a positive totalSize falls to the deleted
                                // state below.
                                if (itemCount == null || (itemCount <= 0 && selfFrag.adapter?.totalSize!! <= 0L)) {
                                    selfFrag.showNotFoundState()
                                } else if (selfFrag.adapter?.items?.size == 0) {
                                    ScreenShotsFragment.showDeletedState(selfFrag)
                                } else if (animationRes == R.raw.search_cleaner) {
                                    selfFrag.showSelectionState()
                                } else {
                                    ScreenShotsFragment.showDeletedState(selfFrag)
                                }
                                // The daily task and ScanCategory2.SCREENSHOTS are marked completed
                                // whichever of the four states was shown.
                                AppPreferenceKey.markTaskCompleted(
                                    fragment.getSafeContext(),
                                    AppPreferenceKey.SCREEN_SHOTS_TASK_TODAY_COMPLETED
                                )
                                ScanCategory2.SCREENSHOTS.completed = true
                                // Any exception from reading or notifying the view model is
                                // swallowed, so the completion marking above still stands.
                                try {
                                    // Requires the view model to be initialized
                                    fragment.viewModel
                                    fragment.viewModel.onFeatureFinished(selfFrag, FunctionConfig.SCREENSHOTS)
                                } catch (e: Exception) {
                                }
                            } else {
                                // With no screenshots, the event is logged and the loading state
                                // shown, then the empty state is built over it.
                                Analytics.getInstance().logEvent("fake_screenshots_result")
                                ScreenShotsFragment.showLoadingState(selfFrag)
                                // Binding access guarded by view and lifecycle state, with error reporting
                                val binding = try {
                                    selfFrag.binding
                                } catch (e: Exception) {
                                    // A failing binding getter is logged and reported, then
                                    // treated as a null binding so the skip path below reports it
                                    // too.
                                    Log.e(
                                        "BaseFragment",
                                        "withBinding getter failed in " + ScreenShotsFragment::class.java.simpleName,
                                        e
                                    )
                                    Analytics.getInstance().logEvent(
                                        "binding_getter_error",
                                        mapOf(
                                            "fragment" to ScreenShotsFragment::class.java.simpleName,
                                            "error" to (e.message ?: "unknown"),
                                            "error_type" to e.javaClass.simpleName,
                                            "stackTrace" to Log.getStackTraceString(e)
                                        )
                                    )
                                    null
                                }
                                // View presence is checked on its own so reports can tell a
                                // missing view apart from a missing binding.
                                val viewPresent = selfFrag.view != null
                                var lifecycleState: Lifecycle.State? = null
                                if (binding != null && viewPresent) {
                                    val actionView = binding.actionButton
                                    val text = binding.nextButton
                                    try {
                                        // An exception here leaves lifecycleState null, which is
                                        // handled like DESTROYED below.
                                        lifecycleState = selfFrag.viewLifecycleOwner.lifecycle.currentState
                                    } catch (e: Exception) {
                                    }
                                    // Any state other than DESTROYED, including INITIALIZED or
                                    // CREATED, is enough to touch the views.
                                    if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
                                        try {
                                            // Hides the loading, progress, content and header
                                            // views and shows the empty state with its image and
                                            // title; the close, next and action buttons get
                                            // SafeClickListener handlers.
                                            binding.loadingAnimation.visibility = View.GONE
                                            binding.loadingText.visibility = View.GONE
                                            binding.progressGroup.visibility = View.GONE
                                            binding.emptyState.visibility = View.VISIBLE
                                            binding.contentView.visibility = View.GONE
                                            binding.resultsHeader.visibility = View.GONE
                                            binding.emptyStateImage.setImageResource(R.drawable.no_permissions_action_screenshots)
                                            binding.emptyStateTitle.setText(selfFrag.getString(R.string.you_don_t_have_screenshots))
                                            binding.emptyStateDescription.visibility = View.GONE
                                            binding.closeButton.setOnClickListener(SafeClickListener { selfFrag.onCloseClick() })
                                            text.setText(selfFrag.getString(R.string.next))
                                            text.setOnClickListener(SafeClickListener { selfFrag.onNextClick() })
                                            actionView.visibility = View.VISIBLE
                                            actionView.setOnClickListener(SafeClickListener { selfFrag.onActionClick() })
                                        } catch (e: Exception) {
                                            // A failure midway leaves the earlier view changes
                                            // applied; it is only logged and reported.
                                            Log.e(
                                                "BaseFragment",
                                                "withBinding ERROR in " + ScreenShotsFragment::class.java.simpleName,
                                                e
                                            )
                                            Analytics.getInstance().logEvent(
                                                "binding_block_error",
                                                mapOf(
                                                    "fragment" to ScreenShotsFragment::class.java.simpleName,
                                                    "error" to (e.message ?: "unknown"),
                                                    "error_type" to e.javaClass.simpleName,
                                                    "stackTrace" to Log.getStackTraceString(e)
                                                )
                                            )
                                        }
                                        // Returns after the attempt whether or not it succeeded,
                                        // so the skip reporting below is not reached.
                                        return
                                    }
                                    // Reached with a binding and a view but a null or DESTROYED
                                    // lifecycle, so binding_null and view_null are always false
                                    // here.
                                    Log.w(
                                        "BaseFragment",
                                        "withBinding skipped (lifecycle destroyed) in " + ScreenShotsFragment::class.java.simpleName
                                    )
                                    Analytics.getInstance().logEvent(
                                        "binding_update_skipped",
                                        mapOf(
                                            "fragment" to ScreenShotsFragment::class.java.simpleName,
                                            "binding_null" to "false",
                                            "view_null" to (!viewPresent).toString(),
                                            "lifecycle_state" to (lifecycleState?.name ?: "UNAVAILABLE")
                                        )
                                    )
                                    return
                                }
                                // Reached when the binding or view is missing; the lifecycle is
                                // read again only if a view exists, otherwise it is reported as
                                // NO_VIEW.
                                Log.w(
                                    "BaseFragment",
                                    "withBinding skipped (binding=" + (binding != null) + ", viewPresent=" + viewPresent + ") in " +
                                        ScreenShotsFragment::class.java.simpleName
                                )
                                val stateName = if (viewPresent) {
                                    try {
                                        selfFrag.viewLifecycleOwner.lifecycle.currentState.name
                                    } catch (e: Exception) {
                                        "UNAVAILABLE"
                                    }
                                } else {
                                    "NO_VIEW"
                                }
                                Analytics.getInstance().logEvent(
                                    "binding_update_skipped",
                                    mapOf(
                                        "fragment" to ScreenShotsFragment::class.java.simpleName,
                                        "binding_null" to (binding == null).toString(),
                                        "view_null" to (!viewPresent).toString(),
                                        "lifecycle_state" to stateName
                                    )
                                )
                            }
                        }
                    }
                )
            }
    }
}
