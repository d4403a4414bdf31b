/*
 * Hooks the apps-manager result screen onto a MainActivity completion callback, then calls
 * onCleanCompleted on the activity. When the callback fires, its block runs through
 * fragment.launchInView. It first checks the launching fragment's binding, view and view
 * lifecycle, and only logs and reports when they are unusable. It then picks a screen from the
 * adapter's itemCount and deletedCount, and finally marks the task completed and tells the view
 * model the feature has finished. Every binding access is guarded the same way: a failing getter
 * becomes null, a missing view or a null or DESTROYED view lifecycle skips the update, and each
 * skip or error goes to Log and Analytics.
 */
package unnamed

import android.content.Context
import android.util.Log
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity
import com.zenbevex.superapp.presentation.app.App
import java.lang.ref.WeakReference

/**
 * Does nothing when the weak reference has been cleared or getMainActivity returns null. The weak
 * referent, called baseFragment below, drives the adapter checks, result views and routing. The
 * strong fragment parameter is used for the first binding check, launchInView, the preference call
 * and the view model.
 */
fun runLoadingAnimation(weakFragment: WeakReference<AppsManagerFragment>, fragment: AppsManagerFragment) {
    // The callback is added before onCleanCompleted is called further down, so it is already
    // registered when that call runs.
    weakFragment.get()?.let { baseFragment ->
        baseFragment.getMainActivity()?.let { mainActivity ->
            mainActivity.addCompletionCallback(object : MainActivity.CompletionCallback {
                // Does no work here beyond handing the block to fragment.launchInView, which
                // decides where and when the block runs.
                override fun onComplete() {
                    fragment.launchInView(block = {
                        // Binding check on the launching fragment; nothing is updated when it is available
                        val fragmentBinding = try {
                            // A throwing getter is logged as binding_getter_error and becomes
                            // null, which routes control to the skip report below.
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
                        val fragmentViewPresent = fragment.view != null
                        if (fragmentBinding != null && fragmentViewPresent) {
                            // Reading viewLifecycleOwner can throw; any failure gives null, which
                            // the next check reports like a destroyed lifecycle, with
                            // lifecycle_state set to UNAVAILABLE.
                            val lifecycleState = try {
                                fragment.viewLifecycleOwner.lifecycle.currentState
                            } catch (e: Exception) {
                                null
                            }
                            // When the lifecycle is live, this check does nothing at all; only the
                            // destroyed or unreadable case is logged and reported.
                            if (lifecycleState == null || lifecycleState == Lifecycle.State.DESTROYED) {
                                Log.d("BaseFragment", "withBinding skipped (lifecycle destroyed) in AppsManagerFragment")
                                Analytics.getInstance().logEvent(
                                    "binding_update_skipped",
                                    mapOf(
                                        "fragment" to AppsManagerFragment::class.java.simpleName,
                                        "binding_null" to "false",
                                        "view_null" to (!fragmentViewPresent).toString(),
                                        "lifecycle_state" to (lifecycleState?.name ?: "UNAVAILABLE")
                                    )
                                )
                            }
                        } else {
                            // Reached when the getter failed, returned null, or the fragment has
                            // no view. lifecycle_state is NO_VIEW when there is no view; otherwise
                            // it is the state name, or UNAVAILABLE when the state cannot be read.
                            Log.w(
                                "BaseFragment",
                                "withBinding skipped (binding=${fragmentBinding != null}, viewPresent=$fragmentViewPresent) in " + AppsManagerFragment::class.java.simpleName
                            )

                            Analytics.getInstance().logEvent(
                                "binding_update_skipped",
                                mapOf(
                                    "fragment" to AppsManagerFragment::class.java.simpleName,
                                    "binding_null" to (fragmentBinding == null).toString(),
                                    "view_null" to (!fragmentViewPresent).toString(),
                                    "lifecycle_state" to if (fragmentViewPresent) {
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

                        val allCleaned = baseFragment.adapter?.itemCount?.let {
                            // allCleaned is false when the adapter is null, true when itemCount is
                            // above zero, and otherwise true only when deletedCount is above zero.
                            // For example, itemCount 0 with deletedCount 3 gives true, while
                            // itemCount 0 with deletedCount 0 gives false and leads to showEmpty.
                            it > 0 || baseFragment.adapter?.deletedCount!! > 0L
                        } ?: false

                        if (allCleaned) {
                            // Items remain and nothing was deleted, for example itemCount 5 and
                            // deletedCount 0. The list is shown again and no result screen is
                            // drawn.
                            if (baseFragment.adapter?.itemCount != 0 && baseFragment.adapter?.deletedCount == 0L) {
                                baseFragment.showList()
                            } else if (baseFragment.adapter?.itemCount != 0 && baseFragment.adapter?.deletedCount != 0L) {
                                // Items remain and deletions were counted, for example itemCount 5
                                // and deletedCount 2. The animation is cancelled and
                                // MainActivity's onCleanCompleted is called before the result
                                // screen is drawn.
                                baseFragment.binding?.animation?.cancelAnimation()
                                // A null activity skips only this call; the result screen below is
                                // still drawn.
                                baseFragment.getMainActivity()?.let { activity ->
                                    activity.onCleanCompleted()
                                }
                                // The guarded read is repeated on baseFragment, and here a usable
                                // binding with a live view lifecycle is actually updated.
                                val binding = try {
                                    baseFragment.binding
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
                                val viewPresent = baseFragment.view != null

                                if (binding != null && viewPresent) {
                                    // Any failure reading the view lifecycle gives null, which
                                    // skips the update in the same way DESTROYED does.
                                    val lifecycleState = try {
                                        baseFragment.viewLifecycleOwner.lifecycle.currentState
                                    } catch (e: Exception) {
                                        null
                                    }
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
                                        // An exception while setting views or the click listener
                                        // is logged as binding_block_error. Views set before the
                                        // failure keep their new values.
                                        try {
                                            binding.apply {
                                                // Hides the progress, loader, list, size info and
                                                // hint views, leaving only the center message and
                                                // the action button visible.
                                                progressContainer.isVisible = false
                                                loaderAnimationContainer.isVisible = false
                                                recycler.isVisible = false
                                                sizeInfoContainer.isVisible = false
                                                centerInfo.isVisible = true
                                                actionBtnContainer.isVisible = true
                                                hintContainer.isVisible = false

                                                centerInfoIcon.setImageResource(R.drawable.junk_not_found)

                                                centerInfoMessage.text = baseFragment.getString(R.string.perfectly)
                                                // A null adapter or null freedBytes formats as 0;
                                                // the same freed total also fills foundItemsSize
                                                // below.
                                                freedSize.text = baseFragment.getString(R.string.you_freed) + " " + SizeFormatter.format(baseFragment.adapter?.freedBytes ?: 0L)
                                                foundItemsCount.text = baseFragment.getString(R.string.deleted) + ": " + baseFragment.adapter?.deletedCount + " " + baseFragment.getString(R.string.items)
                                                foundItemsSize.text = baseFragment.getString(R.string.freed) + ": " + SizeFormatter.format(baseFragment.adapter?.freedBytes ?: 0L)
                                                // The Next button routes through routeReturnFlow,
                                                // the same call the ViewStateDone event makes.
                                                actionBtn.apply {
                                                    text = baseFragment.getString(R.string.next)
                                                    setBackgroundResource(R.drawable.blue_btn)
                                                    setOnClickListener(SafeClickListener {
                                                        baseFragment.routeReturnFlow()
                                                    })
                                                }
                                            }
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
                                    // Reached when the binding is null or there is no view.
                                    // Nothing is drawn; only the skip is logged and reported.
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
                                                    baseFragment.viewLifecycleOwner.lifecycle.currentState.name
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
                                // Trusted-list branch, reached when no items remain but deletions
                                // were counted. This branch does not refresh MainActivity state,
                                // and it leaves progressContainer and actionBtnContainer visibility
                                // untouched.
                                baseFragment.binding?.animation?.cancelAnimation()
                                // Same guarded binding read as in the previous branch, done after
                                // the animation has been cancelled.
                                val binding = try {
                                    baseFragment.binding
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
                                val viewPresent = baseFragment.view != null

                                if (binding != null && viewPresent) {
                                    // As before, an unreadable view lifecycle becomes null and
                                    // blocks the update.
                                    val lifecycleState = try {
                                        baseFragment.viewLifecycleOwner.lifecycle.currentState
                                    } catch (e: Exception) {
                                        null
                                    }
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
                                        // An exception partway through the updates is logged as
                                        // binding_block_error and leaves the earlier view changes
                                        // in place.
                                        try {
                                            binding.apply {
                                                // Unlike the previous branch, freedSize holds the
                                                // trusted-list message instead of a byte total. The
                                                // deleted-count and freed-size lines are filled the
                                                // same way.
                                                loaderAnimationContainer.isVisible = false
                                                recycler.isVisible = false
                                                sizeInfoContainer.isVisible = false
                                                centerInfo.isVisible = true
                                                hintContainer.isVisible = false

                                                // A different icon and message are used from the
                                                // previous branch, but the same Next button and
                                                // routing.
                                                centerInfoIcon.setImageResource(R.drawable.good_all_apps_added_to_trusted_list)

                                                centerInfoMessage.text = baseFragment.getString(R.string.good)
                                                freedSize.text = baseFragment.getString(R.string.all_applications_have_been_added_to_the_trusted_list)
                                                foundItemsCount.text = baseFragment.getString(R.string.deleted) + ": " + baseFragment.adapter?.deletedCount + " " + baseFragment.getString(R.string.items)
                                                foundItemsSize.text = baseFragment.getString(R.string.freed) + ": " + SizeFormatter.format(baseFragment.adapter?.freedBytes ?: 0L)
                                                actionBtn.apply {
                                                    text = baseFragment.getString(R.string.next)
                                                    setBackgroundResource(R.drawable.blue_btn)
                                                    setOnClickListener(SafeClickListener {
                                                        baseFragment.routeReturnFlow()
                                                    })
                                                }
                                            }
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
                                    // The skip report matches the other branches: a binding_null
                                    // flag, a view_null flag, and NO_VIEW, a state name or
                                    // UNAVAILABLE for lifecycle_state.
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
                                                    baseFragment.viewLifecycleOwner.lifecycle.currentState.name
                                                } catch (e: Exception) {
                                                    "UNAVAILABLE"
                                                }
                                            } else {
                                                "NO_VIEW"
                                            }
                                        )
                                    )
                                }
                            }
                        } else {
                            // Reached when the adapter is null or both itemCount and deletedCount
                            // are zero.
                            baseFragment.showEmpty()
                        }

                        val context: Context? = try {
                            // If App.getAppContext throws or returns null, the task is not marked.
                            // The mark itself is passed fragment.getSafeContext(), not this
                            // context.
                            App.getAppContext()
                        } catch (e: Exception) {
                            null
                        }
                        if (context != null) {
                            // After this, onFeatureFinished is called with baseFragment and
                            // APPS_MANAGER, whichever screen was chosen above and whether or not
                            // the task was marked.
                            AppPreferenceKey.markTaskCompleted(
                                fragment.getSafeContext(),
                                AppPreferenceKey.APPS_MANAGER_TASK_TODAY_COMPLETED
                            )
                        }
                        fragment.viewModel.onFeatureFinished(baseFragment, FunctionConfig.APPS_MANAGER)
                    })
                }
            })
            // The result is due now that the animation has ended.
            mainActivity.onCleanCompleted()
        }
    }
}
