/*
 * Turns clean-status emissions and view-model events into changes on the fragment's result screen.
 * SystemStateCollector receives each ProcessState from the status flow collected by
 * SystemResultCollector. For each new result version it picks one layout: an error panel, a panel
 * for when hasFiles is false, the found-file list, an empty result or a completed panel. View
 * changes go through withBinding, which runs them only when the binding can be read, the fragment
 * has a view and the view lifecycle is not DESTROYED, and reports skipped or failed updates to
 * Analytics. SystemEventCollector resumes cleaning for one MemoryEvent type and resets the clean
 * state for another.
 */
package unnamed

import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import com.zenbevex.superapp.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs [block] only while the binding and a live view lifecycle are available;
 * getter failures, block failures and skipped updates are reported to analytics.
 */
private inline fun withBinding(instance: SystemFragment, block: (SystemFragmentBinding) -> Unit) {
    // Any exception from the binding getter is logged as binding_getter_error and turned into
    // null, so the skip branch below then reports it with binding_null set to true.
    val binding: SystemFragmentBinding? = try {
        instance.binding
    } catch (e: Exception) {
        Log.e("BaseFragment", "withBinding getter failed in " + SystemFragment::class.java.simpleName, e)
        Analytics.getInstance().logEvent(
            "binding_getter_error",
            mapOf(
                "fragment" to SystemFragment::class.java.simpleName,
                "error" to (e.message ?: "unknown"),
                "error_type" to e.javaClass.simpleName,
                "stackTrace" to Log.getStackTraceString(e)
            )
        )
        null
    }
    // View presence is read once and used both for the guard and for the view_null field of the
    // skip event.
    val viewPresent = instance.view != null
    if (binding != null && viewPresent) {
        // An exception while reading the view lifecycle state becomes null, which leads to the
        // skip branch and is reported there as UNAVAILABLE.
        val state: Lifecycle.State? = try {
            instance.viewLifecycleOwner.lifecycle.currentState
        } catch (e: Exception) {
            null
        }
        // Every state except DESTROYED counts as live, including INITIALIZED and CREATED, so
        // updates can run before the view lifecycle reaches STARTED.
        if (state != null && state != Lifecycle.State.DESTROYED) {
            // An Exception thrown by the block is caught and reported as binding_block_error, so
            // it does not propagate into the flow collector that called withBinding.
            try {
                block(binding)
            } catch (e: Exception) {
                Log.e("BaseFragment", "withBinding ERROR in " + SystemFragment::class.java.simpleName, e)
                Analytics.getInstance().logEvent(
                    "binding_block_error",
                    mapOf(
                        "fragment" to SystemFragment::class.java.simpleName,
                        "error" to (e.message ?: "unknown"),
                        "error_type" to e.javaClass.simpleName,
                        "stackTrace" to Log.getStackTraceString(e)
                    )
                )
            }
        } else {
            // This branch is reached with a binding and a view but a null or DESTROYED state,
            // which is why binding_null is fixed to false.
            Log.d("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + SystemFragment::class.java.simpleName)
            Analytics.getInstance().logEvent(
                "binding_update_skipped",
                mapOf(
                    "fragment" to SystemFragment::class.java.simpleName,
                    "binding_null" to "false",
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                )
            )
        }
    } else {
        // This branch is reached when the binding getter returned null or threw, or when the
        // fragment has no view.
        Log.w(
            "BaseFragment",
            "withBinding skipped (binding=${binding != null}, viewPresent=$viewPresent) in " + SystemFragment::class.java.simpleName
        )
        // lifecycle_state is NO_VIEW without a view, the state name when it can be read, and
        // UNAVAILABLE when reading it throws.
        val lifecycleState = if (viewPresent) {
            try {
                instance.viewLifecycleOwner.lifecycle.currentState.name
            } catch (e: Exception) {
                "UNAVAILABLE"
            }
        } else {
            "NO_VIEW"
        }
        Analytics.getInstance().logEvent(
            "binding_update_skipped",
            mapOf(
                "fragment" to SystemFragment::class.java.simpleName,
                "binding_null" to (binding == null).toString(),
                "view_null" to (!viewPresent).toString(),
                "lifecycle_state" to lifecycleState
            )
        )
    }
}

/**
 * Keeps no state of its own: the deduplication version, the running flag and the view model all
 * live on the fragment. As a result they survive each new collector created when the view
 * lifecycle restarts.
 */
internal class SystemStateCollector(private val fragment: SystemFragment) :
    FlowCollector<CleanState.ProcessState> {

    /**
     * Only the ordinal of the emitted value is used. Ordinal 2 may call onReady, ordinal 4 builds
     * the result screen, and every other ordinal does nothing.
     */
    override suspend fun emit(value: CleanState.ProcessState) {
        val d = value.ordinal
        val h = fragment
        if (d != 2) {
            if (d == 4) {
                val h1 = h.lastUpdateTime
                val e = h.viewModel
                // resultVersion is read from the view model's clean state on each emission, not
                // from the emitted value.
                val u = e.cleanState.resultVersion
                // Only a changed resultVersion is processed, so repeated emissions of the same
                // result don't redraw the panel or mark the task again.
                if (h1 != u) {
                    // The version is recorded before any UI work, so the early returns below still
                    // count this version as handled.
                    h.lastUpdateTime = u
                    // isCleanRunning is cleared for every new result version, including the error
                    // and no-files branches that return early.
                    h.isCleanRunning = false
                    // This setup is shared by every result branch: the back button is shown, and
                    // the trash manager hint and the no-permission logo are hidden.
                    withBinding(instance = h) { b ->
                        val f2 = b.backBtn
                        f2.visibility = View.VISIBLE
                        val l1 = b.trashManagerHint.root
                        l1.visibility = View.GONE
                        val h2 = b.noPermHeadLogo
                        h2.visibility = View.GONE
                    }
                    val e1 = h.viewModel
                    // With smart mode on and the mode set to search_cleaner, an error panel is
                    // shown. The method then returns before showReadyState, onFeatureFinished and
                    // the task-completion marks at the end.
                    if (e1.isSmartMode && e1.cleanState.mode == R.raw.search_cleaner) {
                        // showResultPanel runs before the binding block, which then overrides
                        // single views such as the size info, the recycler, the icon and the
                        // texts.
                        h.showResultPanel(show = true)
                        withBinding(instance = h) { b ->
                            val i = b.retryScanLink
                            val t1 = b.actionBtn
                            b.backBtn.setVisibility(View.VISIBLE)
                            b.progressContainer.setVisibility(View.GONE)
                            b.loaderAnimationContainer.setVisibility(View.GONE)
                            b.sizeInfoContainer.setVisibility(View.GONE)
                            b.recycler.setVisibility(View.GONE)
                            b.noPermissionsHint.root.setVisibility(View.GONE)
                            b.permRequestHint.setVisibility(View.GONE)
                            b.actionBtnContainer.setVisibility(View.VISIBLE)
                            b.centerInfoIcon.setImageResource(android.R.drawable.ic_dialog_alert)
                            b.centerInfoMessage.setText(R.string.error)
                            b.freedSize.setText(R.string.scan_error_explanation)
                            b.btnCont.setVisibility(View.GONE)
                            t1.setText(R.string.next)
                            // The next button leaves through routeReturnFlow, while the retry link
                            // restarts search_cleaner through startOperation with false.
                            t1.setOnClickListener(SafeClickListener { h.routeReturnFlow() })
                            i.setVisibility(View.VISIBLE)
                            i.setOnClickListener(SafeClickListener { h.startOperation(R.raw.search_cleaner, false) })
                        }
                        return
                    }
                    h.showReadyState()
                    val e2_1 = h.viewModel
                    val v = e2_1.cleanState
                    // resultHandled is kept on cleanState, so onFeatureFinished runs at most once
                    // per clean state even when later result versions arrive.
                    if (!v.resultHandled) {
                        v.resultHandled = true
                        h.viewModel.onFeatureFinished(h, FunctionConfig.SYSTEM)
                    }
                    val h3 = h.viewModel
                    // Without files, a panel is shown whose next button and permission hint both
                    // call requestPermissions. The method returns before the task-completion
                    // marks.
                    if (!h3.hasFiles()) {
                        Analytics.getInstance().logEvent("fake_system_result")
                        h.showResultPanel(show = true)
                        withBinding(instance = h) { b ->
                            val t6 = b.actionBtn
                            val l5 = b.permRequestHint
                            b.progressContainer.setVisibility(View.GONE)
                            b.loaderAnimationContainer.setVisibility(View.GONE)
                            b.noPermissionsHint.root.setVisibility(View.GONE)
                            b.actionBtnContainer.setVisibility(View.VISIBLE)
                            b.btnCont.setVisibility(View.GONE)
                            b.recycler.setVisibility(View.GONE)
                            b.centerInfoIcon.setImageResource(R.drawable.no_permissions_action_system)
                            val t3 = h.getString(R.string.system_cleaning_done)
                            b.centerInfoMessage.setText(t3)
                            b.freedSize.setVisibility(View.GONE)
                            b.backBtn.setOnClickListener(SafeClickListener {
                                Analytics.getInstance().logEvent("fake_system_result_btn_back")
                                h.routeReturnFlow()
                            })
                            val t5 = h.getString(R.string.next)
                            t6.setText(t5)
                            t6.setOnClickListener(SafeClickListener {
                                Analytics.getInstance().logEvent("fake_system_result_btn_next")
                                h.requestPermissions()
                            })
                            l5.setVisibility(View.VISIBLE)
                            l5.setOnClickListener(SafeClickListener { h.requestPermissions() })
                        }
                        return
                    }
                    val a2 = h.adapter
                    // With no adapter yet, or a non-empty one, the found files are listed only in
                    // search_cleaner mode or when a result is pending.
                    if ((a2 == null || a2.items.size != 0) &&
                        (h.viewModel.cleanState.mode == R.raw.search_cleaner || h.viewModel.hasPendingResult)
                    ) {
                        // showFoundFiles, showEmptyResult and the inline completed panel are the
                        // three outcomes of this check, and only the completed panel sets its own
                        // button handlers here.
                        h.showFoundFiles()
                    } else {
                        // Example: an adapter with 0 items and retryDelay 0 shows the empty
                        // result, while the same adapter with retryDelay 5000 falls through to the
                        // completed panel. A null adapter outside search_cleaner with no pending
                        // result also reaches the completed panel.
                        val a4 = h.adapter
                        if (a4 != null && a4.items.size == 0 && h.viewModel.retryDelay <= 0L) {
                            h.showEmptyResult()
                        } else {
                            h.showResultPanel(show = true)
                            val a5 = h.getMainActivity()
                            // onCleanCompleted fires each time a new version reaches the completed
                            // panel, and a missing main activity just skips it.
                            if (a5 != null) {
                                a5.onCleanCompleted()
                            }
                            withBinding(instance = h) { b ->
                                val t7 = b.actionBtn
                                b.btnCont.setVisibility(View.GONE)
                                b.centerInfoIcon.setImageResource(R.drawable.freed)
                                b.centerInfoMessage.setText(R.string.perfectly)
                                b.retryScanLink.setVisibility(View.GONE)
                                b.actionsContainer.setVisibility(View.GONE)
                                b.sizeInfoContainer.setVisibility(View.VISIBLE)
                                b.progressContainer.setVisibility(View.GONE)
                                b.loaderAnimationContainer.setVisibility(View.GONE)
                                b.actionBtnContainer.setVisibility(View.VISIBLE)
                                b.recycler.setVisibility(View.GONE)
                                // Result texts are bound through the fragment after the containers
                                // are toggled, with sizeInfoContainer already made visible.
                                h.bindResultTexts(binding = b)
                                val t5 = h.getString(R.string.next)
                                t7.setText(t5)
                                t7.setOnClickListener(SafeClickListener {
                                    val adapter = h.adapter
                                    // With an adapter and no items there is nothing to clean, so
                                    // the screen closes. A null adapter takes the clean branch.
                                    if (adapter != null && adapter.items.isEmpty()) {
                                        h.closeScreen()
                                    } else {
                                        // The flag is set before requestClean is called, so
                                        // anything requestClean reads from the view model already
                                        // sees the request.
                                        h.viewModel.cleanRequested = true
                                        h.requestClean()
                                    }
                                })
                            }
                        }
                    }
                    // Only the found-files, empty and completed branches reach this point, because
                    // the error and no-files branches return earlier.
                    AppPreferenceKey.markTaskCompleted(h.getSafeContext(), AppPreferenceKey.SYSTEM_TASK_TODAY_COMPLETED)
                    // Both the stored preference and the in-memory SYSTEM flag are set on every
                    // new version that reaches this point.
                    ScanCategory2.SYSTEM.completed = true
                }
            }
        } else if (!h.isResultShown) {
            val d9 = h.getMainActivity()
            if (d9 != null) {
                val e5 = h.viewModel
                e5.cleanState.onReady(d9)
            }
        }
        return
    }
}

/**
 * Whatever T is, each value is cast to BaseViewModel.MemoryEvent before dispatch, so a value of
 * another type makes emit throw ClassCastException.
 */
class SystemEventCollector<T>(private val fragment: SystemFragment) : FlowCollector<T> {
    override suspend fun emit(event: T) {
        when (event as BaseViewModel.MemoryEvent) {
            is BaseViewModel.MemoryEvent.UiEventTypeB -> {
                // The cancelled flag and exitReason are cleared first, so both are reset even when
                // the UI steps below are skipped.
                fragment.viewModel.apply {
                    cleanState.isCancelled = false
                    exitReason = null
                }

                // The checks below follow withBinding inline, with the same log tags and analytics
                // events, but the guarded work calls fragment methods instead of a block.
                val binding: SystemFragmentBinding? = try {
                    fragment.binding
                } catch (e: Exception) {
                    Log.e("BaseFragment", "withBinding getter failed in " + SystemFragment::class.java.simpleName, e)
                    Analytics.getInstance().logEvent(
                        "binding_getter_error",
                        mapOf(
                            "fragment" to SystemFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e::class.java.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                    null
                }

                val viewPresent = fragment.view != null

                if (binding != null && viewPresent) {

                    val lifecycleState = try {
                        fragment.viewLifecycleOwner.lifecycle.currentState
                    } catch (e: Exception) {
                        null
                    }
                    if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
                        try {
                            // If resuming the animation throws, resumeCleanIfNeeded is not called
                            // and the error is reported as binding_block_error.
                            fragment.resumeCleanAnimation()
                            fragment.resumeCleanIfNeeded()
                        } catch (e: Exception) {
                            Log.e("BaseFragment", "withBinding ERROR in " + SystemFragment::class.java.simpleName, e)
                            Analytics.getInstance().logEvent(
                                "binding_block_error",
                                mapOf(
                                    "fragment" to SystemFragment::class.java.simpleName,
                                    "error" to (e.message ?: "unknown"),
                                    "error_type" to e::class.java.simpleName,
                                    "stackTrace" to Log.getStackTraceString(e)
                                )
                            )
                        }
                    } else {
                        Log.d("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + SystemFragment::class.java.simpleName)
                        Analytics.getInstance().logEvent(
                            "binding_update_skipped", mapOf(
                                "fragment" to SystemFragment::class.java.simpleName,
                                "binding_null" to "false",
                                "view_null" to (!viewPresent).toString(),
                                "lifecycle_state" to (lifecycleState?.name ?: "UNAVAILABLE")
                            )
                        )
                    }
                } else {
                    Log.w("BaseFragment", "withBinding skipped (binding=${binding != null}, viewPresent=$viewPresent) in " + SystemFragment::class.java.simpleName)

                    Analytics.getInstance().logEvent(
                        "binding_update_skipped", mapOf(
                            "fragment" to SystemFragment::class.java.simpleName,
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
                            },
                        )
                    )
                }
            }

            is BaseViewModel.MemoryEvent.ViewStateDone -> {
                // Unlike Resumed, this resets the controller fully and calls onViewStateDone without
                // any binding or lifecycle check.
                fragment.viewModel.apply {
                    // The clean state is reset before onViewStateDone runs, so the fragment's
                    // handler sees a reset state with exitReason already null.
                    cleanState.reset()
                    exitReason = null
                }
                fragment.onViewStateDone()
            }

            // The other events are not this screen's.
            else -> {}
        }
    }
}
