package unnamed

import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs [block] only while the binding and a live view lifecycle are available;
 * getter failures, block failures and skipped updates are reported to analytics.
 */
private inline fun withBinding(instance: SystemFragment, block: (FragmentSystemBinding) -> Unit) {
    // A throwing binding getter is reported and then treated like a missing binding, so the update
    // falls through to the skip branch.
    val binding: FragmentSystemBinding? = try {
        instance.binding
    } catch (e: Exception) {
        BindingErrorLog.log(SystemFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
        Analytics.holder.get().logEvent(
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
    val viewPresent = instance.view != null
    if (binding != null && viewPresent) {
        // Reading the view lifecycle can throw. A failure becomes null, and the update is skipped
        // as UNAVAILABLE.
        val state: Lifecycle.State? = try {
            instance.viewLifecycleOwner.lifecycle.currentState
        } catch (e: Exception) {
            null
        }
        if (state != null && state != Lifecycle.State.DESTROYED) {
            try {
                // Exceptions from the block are logged and swallowed, so one failed UI update does
                // not end the collecting emit.
                block(binding)
            } catch (e: Exception) {
                BindingErrorLog.log(SystemFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
                Analytics.holder.get().logEvent(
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
            BindingSkipLog.log(SystemFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
            // binding_null is fixed to false because this branch is only reached with a non-null
            // binding.
            Analytics.holder.get().logEvent(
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
        TaggedLog.log(
            SkipMessage.build("withBinding skipped (binding=", ", viewPresent=", ") in ", binding != null, viewPresent),
            SystemFragment::class.java.simpleName,
            "BaseFragment"
        )
        // The lifecycle is queried only when a view exists. Otherwise the state is reported as
        // NO_VIEW.
        val lifecycleState = if (viewPresent) {
            try {
                instance.viewLifecycleOwner.lifecycle.currentState.name
            } catch (e: Exception) {
                "UNAVAILABLE"
            }
        } else {
            "NO_VIEW"
        }
        Analytics.holder.get().logEvent(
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

internal class SystemStateCollector(private val fragment: SystemFragment) :
    FlowCollector<CleanState.ProcessState> {

    override suspend fun emit(value: CleanState.ProcessState) {
        // Dispatch depends on enum declaration order, so reordering ProcessState changes which
        // states take these paths. Other ordinals are ignored.
        val d = value.ordinal
        val h = fragment
        if (d != 2) {
            if (d == 4) {
                val h1 = h.lastUpdateTime
                val e = h.viewModel
                val u = e.cleanState.updateTimestamp
                // Only a changed updateTimestamp is processed, so repeated emissions of the same
                // result don't redraw the panel or mark the task again.
                if (h1 != u) {
                    h.lastUpdateTime = u
                    h.isCleanRunning = false
                    // If the view is gone, withBinding only logs, so the fields set above still
                    // change even though nothing is drawn.
                    withBinding(instance = h) { b ->
                        val f2 = b.g
                        f2.visibility = View.VISIBLE
                        val l1 = b.E.a
                        l1.visibility = View.GONE
                        val h2 = b.u
                        h2.visibility = View.GONE
                    }
                    val e1 = h.viewModel
                    // This branch returns before the task-completion marking below.
                    if (e1.isSmartMode && e1.cleanState.mode == R.raw.search_cleaner) {
                        h.showResultPanel(show = true)
                        withBinding(instance = h) { b ->
                            val i = b.z
                            val t1 = b.b
                            // 0 is View.VISIBLE and 8 is View.GONE.
                            b.g.setVisibility(0)
                            b.x.setVisibility(8)
                            b.t.setVisibility(8)
                            b.D.setVisibility(8)
                            b.y.setVisibility(8)
                            b.v.a.setVisibility(8)
                            b.w.setVisibility(8)
                            b.c.setVisibility(0)
                            b.j.setImageResource(android.R.drawable.ic_dialog_alert)
                            b.k.setText(R.string.error)
                            b.r.setText(R.string.scan_error_explanation)
                            b.h.setVisibility(8)
                            t1.setText(R.string.next)
                            t1.setOnClickListener(
                                ClickListenerWrapper(
                                    NextStepAction(
                                        h,
                                        7
                                    )
                                )
                            )
                            i.setVisibility(0)
                            i.setOnClickListener(ClickListenerWrapper(ResultClickAction(b, h)))
                        }
                        return
                    }
                    h.showReadyState()
                    val e2_1 = h.viewModel
                    val v = e2_1.cleanState
                    // The flag makes onFunctionStarted fire once per cleanState, even across
                    // several timestamp changes.
                    if (!v.startNotified) {
                        v.startNotified = true
                        MainButtonFunctions.onFunctionStarted(h, FunctionConfig.SYSTEM)
                    }
                    val h3 = h.viewModel
                    // This branch also returns early, so the daily completion flag is not set
                    // here.
                    if (!h3.hasFiles()) {
                        Analytics.holder.get().logSimpleEvent("fake_system_result")
                        h.showResultPanel(show = true)
                        withBinding(instance = h) { b ->
                            val t6 = b.b
                            val l5 = b.w
                            b.x.setVisibility(8)
                            b.t.setVisibility(8)
                            b.v.a.setVisibility(8)
                            b.c.setVisibility(0)
                            b.h.setVisibility(8)
                            b.y.setVisibility(8)
                            b.j.setImageResource(R.drawable.no_permissions_action_system)
                            val t3 = h.resolveString(resId = R.string.system_cleaning_done)
                            b.k.setText(t3)
                            b.r.setVisibility(8)
                            b.g.setOnClickListener(ClickListenerWrapper(DeferredAction4(h, 6)))
                            val t5 = h.resolveString(resId = R.string.next)
                            t6.setText(t5)
                            t6.setOnClickListener(ClickListenerWrapper(DeferredAction5(h, 6)))
                            l5.setVisibility(0)
                            l5.setOnClickListener(ClickListenerWrapper(PermissionRetryAction(h, 9)))
                        }
                        return
                    }
                    val a2 = h.adapter
                    // With no adapter yet, or a non-empty one, the no-files state is shown only in
                    // search_cleaner mode or when a result is pending.
                    if ((a2 == null || a2.items.size != 0) &&
                        (h.viewModel.cleanState.mode == R.raw.search_cleaner || h.viewModel.hasPendingResult)
                    ) {
                        h.showNoSystemFiles()
                    } else {
                        val a4 = h.adapter
                        // An empty adapter with retryDelay 0 shows the empty result. With
                        // retryDelay 500 it falls through to the full result panel.
                        if (a4 != null && a4.items.size == 0 && h.viewModel.retryDelay <= 0L) {
                            h.showEmptyResult()
                        } else {
                            h.showResultPanel(show = true)
                            val a5 = h.getMainActivity()
                            if (a5 != null) {
                                MainActivity.onTaskFinished(a5)
                            }
                            withBinding(instance = h) { b ->
                                val t7 = b.b
                                b.h.setVisibility(8)
                                b.j.setImageResource(R.drawable.freed)
                                b.k.setText(R.string.perfectly)
                                b.z.setVisibility(8)
                                b.d.setVisibility(8)
                                b.D.setVisibility(0)
                                b.x.setVisibility(8)
                                b.t.setVisibility(8)
                                b.c.setVisibility(0)
                                b.y.setVisibility(8)
                                h.bindResultTexts(binding = b)
                                val t5 = h.resolveString(resId = R.string.next)
                                t7.setText(t5)
                                t7.setOnClickListener(ClickListenerWrapper(DispatchLambda(h, 9)))
                            }
                        }
                    }
                    // This is reached only from the three adapter branches above. Both early
                    // returns skip it.
                    AppPreferenceKey.markTaskCompleted(
                        context = h.getSafeContext(),
                        key = AppPreferenceKey.SYSTEM_TASK_TODAY_COMPLETED
                    )
                    DuplicateVideosTask.SYSTEM.markedDone = true
                }
            }
        } else if (!h.isResultShown) {
            val d9 = h.getMainActivity()
            if (d9 != null) {
                val e5 = h.viewModel
                e5.cleanState.finish(activity = d9)
            }
        }
        return
    }
}
