/*
 * Reacts to MainActivity's completion callback for the duplicate-contacts flow by choosing which
 * result the fragment shows. A held-back navigation wins. Otherwise the contacts permission
 * decides between the completion, summary and empty-result paths. Each path that touches the view
 * binding first reads the binding, checks that a view exists and checks that the view lifecycle
 * isn't destroyed. When a check or a view update fails, it logs and reports to Analytics instead
 * of throwing. With permission, the daily task is then marked completed and the contacts screen is
 * opened.
 */
package unnamed

import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity
import java.lang.ref.WeakReference

/**
 * Callback handed to MainActivity.addCompletionCallback by showAnimationCoroutine. host is held
 * strongly and is used for isViewReady, context and the view model's openScreen. Every fragment
 * field and view is read through the weak reference, so once that reference is cleared the
 * callback returns without effect. searchCleanerId is compared with R.raw.search_cleaner to pick
 * the summary path.
 */
internal class MergeCompleteListener(
    private val host: DuplicateContactsFragment,
    private val reference: WeakReference<DuplicateContactsFragment>,
    private val searchCleanerId: Int
) : MainActivity.CompletionCallback {
    override fun onComplete() {
        // Both guards must pass before anything runs. A host that isn't view-ready, or a cleared
        // reference, ends the callback with no logging, no task completion and no navigation.
        if (!host.isViewReady()) return
        val fragment = reference.get() ?: return

        // A held-back result is shown first
        val pending = fragment.pendingNavigation
        if (pending != null) {
            // Cleared before showing, so a second onComplete call goes on to the permission check
            // instead of showing this same held-back list again.
            fragment.pendingNavigation = null
            fragment.showDuplicateList(pending.titleRes, pending.dataset)
            return
        }

        val hasContactsPermission = fragment.viewModel.hasContactsPermission()
        if (hasContactsPermission) {
            // Examples: pendingCount 0 with 4 items shows completion, and so does pendingCount 2
            // with no adapter, whose size counts as 0. pendingCount 2 with 4 items and
            // searchCleanerId equal to R.raw.search_cleaner takes the summary path. The same
            // counts with any other id reach the final showCompletion.
            if (fragment.viewModel.pendingCount == 0 || (fragment.adapter?.items?.size ?: 0) <= 0) {
                fragment.showCompletion()
            } else if (fragment.adapter?.items?.size == 0) {
                fragment.showCompletion()
            } else if (searchCleanerId == R.raw.search_cleaner) {
                // Called before the binding checks, so it runs even when the view update below is
                // skipped.
                fragment.viewModel.updateCount()
                // Binding access is guarded against a missing view or a destroyed lifecycle
                val binding = try {
                    fragment.binding
                } catch (e: Exception) {
                    Log.e(
                        "BaseFragment",
                        "withBinding getter failed in " + DuplicateContactsFragment::class.java.simpleName,
                        e
                    )
                    Analytics.AnalyticsHolder.get().logEventWithParams(
                        "binding_getter_error",
                        mapOf(
                            "fragment" to DuplicateContactsFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                    null
                }
                // A non-null binding is not enough; the view must also exist, and if either is
                // missing control goes to the skip report below.
                val viewPresent = fragment.view != null
                if (binding != null && viewPresent) {
                    val state = try {
                        // Fragment.getViewLifecycleOwner throws IllegalStateException when there
                        // is no view; the catch maps that to null, which is handled the same as
                        // DESTROYED.
                        fragment.viewLifecycleOwner.lifecycle.currentState
                    } catch (e: Exception) {
                        null
                    }
                    if (state != null && state != Lifecycle.State.DESTROYED) {
                        // Restores the merge label, hides progress and loading, and shows content
                        // and footer. If a step throws, the steps before it stay applied and the
                        // rest are skipped, but showSummary still runs afterwards.
                        try {
                            binding.actionButton.text = fragment.getString(R.string.merge)
                            binding.progressView.visibility = View.GONE
                            DuplicateContactsFragment.hideLoading(binding)
                            binding.contentView.visibility = View.VISIBLE
                            binding.footerView.visibility = View.VISIBLE
                        } catch (e: Exception) {
                            Log.e(
                                "BaseFragment",
                                "withBinding ERROR in " + DuplicateContactsFragment::class.java.simpleName,
                                e
                            )
                            Analytics.AnalyticsHolder.get().logEventWithParams(
                                "binding_block_error",
                                mapOf(
                                    "fragment" to DuplicateContactsFragment::class.java.simpleName,
                                    "error" to (e.message ?: "unknown"),
                                    "error_type" to e.javaClass.simpleName,
                                    "stackTrace" to Log.getStackTraceString(e)
                                )
                            )
                        }
                    } else {
                        // Only reached with a binding and a view, so binding_null is the literal
                        // "false" and view_null is also "false". A state that couldn't be read is
                        // reported as UNAVAILABLE.
                        Log.w(
                            "BaseFragment",
                            "withBinding skipped (lifecycle destroyed) in " + DuplicateContactsFragment::class.java.simpleName
                        )
                        Analytics.AnalyticsHolder.get().logEventWithParams(
                            "binding_update_skipped",
                            mapOf(
                                "fragment" to DuplicateContactsFragment::class.java.simpleName,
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
                            DuplicateContactsFragment::class.java.simpleName
                    )
                    // Reports NO_VIEW when the view is missing and UNAVAILABLE when the lifecycle
                    // can't be read, so the two skip causes stay distinct in analytics.
                    val lifecycleState = if (viewPresent) {
                        try {
                            fragment.viewLifecycleOwner.lifecycle.currentState.name
                        } catch (e: Exception) {
                            "UNAVAILABLE"
                        }
                    } else {
                        "NO_VIEW"
                    }
                    Analytics.AnalyticsHolder.get().logEventWithParams(
                        "binding_update_skipped",
                        mapOf(
                            "fragment" to DuplicateContactsFragment::class.java.simpleName,
                            "binding_null" to (binding == null).toString(),
                            "view_null" to (!viewPresent).toString(),
                            "lifecycle_state" to lifecycleState
                        )
                    )
                }
                // Runs whether the view update succeeded, failed or was skipped.
                fragment.showSummary()
            } else {
                fragment.showCompletion()
            }
            // These three steps follow every permission-granted outcome, including both
            // showCompletion branches, but never the no-permission path. Without permission the
            // task is not marked completed here, and no navigation to Screen.CONTACTS happens.
            AppPreferenceKey.setCompleted(host.context, AppPreferenceKey.DUPLICATE_CONTACTS_TASK_TODAY_COMPLETED)
            DailyTasks.duplicateContactsTask.completed = true
            host.viewModel.openScreen(fragment, Screen.CONTACTS)
        } else {
            // Sent before any view work, so it is reported even when the empty-result views below
            // cannot be updated.
            Analytics.AnalyticsHolder.get().logEvent("fake_dcontacts_result")
            // Without contacts permission an empty result is shown
            DuplicateContactsFragment.prepareEmptyResult(fragment)
            // prepareEmptyResult has already run by this point, so it takes effect even if every
            // view update below is skipped.
            val binding = try {
                fragment.binding
            } catch (e: Exception) {
                Log.e(
                    "BaseFragment",
                    "withBinding getter failed in " + DuplicateContactsFragment::class.java.simpleName,
                    e
                )
                Analytics.AnalyticsHolder.get().logEventWithParams(
                    "binding_getter_error",
                    mapOf(
                        "fragment" to DuplicateContactsFragment::class.java.simpleName,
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
                    fragment.viewLifecycleOwner.lifecycle.currentState
                } catch (e: Exception) {
                    null
                }
                if (state != null && state != Lifecycle.State.DESTROYED) {
                    // Builds the empty-result screen. Only content and the done button are made
                    // visible; the header, footer, list and next container are hidden. Close, next
                    // and done clicks are each wrapped in DebouncedClickListener, which calls the
                    // matching fragment handler.
                    try {
                        DuplicateContactsFragment.hideLoading(binding)
                        binding.nextContainer.root.visibility = View.GONE
                        binding.contentView.visibility = View.VISIBLE
                        binding.footerView.visibility = View.GONE
                        binding.resultsHeader.visibility = View.GONE
                        binding.emptyImage.setImageResource(R.drawable.no_permissions_action_contacts)
                        binding.emptyTitle.text = fragment.getString(R.string.no_duplicate_contacts_found)
                        binding.duplicatesList.visibility = View.GONE
                        binding.closeButton.setOnClickListener(DebouncedClickListener { fragment.onCloseClick() })
                        binding.actionButton.text = fragment.getString(R.string.next)
                        binding.actionButton.setOnClickListener(DebouncedClickListener { fragment.onNextClick() })
                        binding.doneButton.visibility = View.VISIBLE
                        binding.doneButton.setOnClickListener(DebouncedClickListener { fragment.onDoneClick() })
                    } catch (e: Exception) {
                        // A throw partway through leaves the earlier steps applied. For example, a
                        // failure at setImageResource leaves the next container, footer and header
                        // hidden, but the title, list visibility and all three listeners unset.
                        Log.e(
                            "BaseFragment",
                            "withBinding ERROR in " + DuplicateContactsFragment::class.java.simpleName,
                            e
                        )
                        Analytics.AnalyticsHolder.get().logEventWithParams(
                            "binding_block_error",
                            mapOf(
                                "fragment" to DuplicateContactsFragment::class.java.simpleName,
                                "error" to (e.message ?: "unknown"),
                                "error_type" to e.javaClass.simpleName,
                                "stackTrace" to Log.getStackTraceString(e)
                            )
                        )
                    }
                } else {
                    Log.w(
                        "BaseFragment",
                        "withBinding skipped (lifecycle destroyed) in " + DuplicateContactsFragment::class.java.simpleName
                    )
                    Analytics.AnalyticsHolder.get().logEventWithParams(
                        "binding_update_skipped",
                        mapOf(
                            "fragment" to DuplicateContactsFragment::class.java.simpleName,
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
                        DuplicateContactsFragment::class.java.simpleName
                )
                val lifecycleState = if (viewPresent) {
                    try {
                        fragment.viewLifecycleOwner.lifecycle.currentState.name
                    } catch (e: Exception) {
                        "UNAVAILABLE"
                    }
                } else {
                    "NO_VIEW"
                }
                // Mirrors the summary path's skip report, except that nothing runs after it here.
                Analytics.AnalyticsHolder.get().logEventWithParams(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to DuplicateContactsFragment::class.java.simpleName,
                        "binding_null" to (binding == null).toString(),
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to lifecycleState
                    )
                )
            }
        }
    }
}
