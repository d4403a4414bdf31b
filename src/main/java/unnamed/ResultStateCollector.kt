package unnamed

import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import com.zenbevex.superapp.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns ScanStatus changes into fragment actions. READY hands off to the processor, and RESULT
 * draws one of three result screens.
 */
class ResultStateCollector(private val fragment: JunkFragment) : FlowCollector<ScanProcessor.ScanStatus> {
    override suspend fun emit(value: ScanProcessor.ScanStatus) {
        val host = fragment
        // A queued exit blocks onReady, and without mainActivity nothing runs.
        if (value == ScanProcessor.ScanStatus.READY && !host.hasPendingExit) {
            host.mainActivity?.let { host.viewModel.processor.onReady(it) }
        }
        if (value == ScanProcessor.ScanStatus.RESULT) {
            val resultTimestamp = host.viewModel.processor.resultTimestamp
            // resultTimestamp tells results apart, so repeats of the same result are ignored. For
            // example, two RESULT emissions with timestamp 1000 redraw the screen once, and a
            // later result with 2000 redraws it again.
            if (host.lastTimestamp != resultTimestamp) {
                host.lastTimestamp = resultTimestamp
                host.resultShown = false
                // These safe calls run without the lifecycle guard used below. A null binding
                // skips them without logging.
                host.binding?.animationView?.playAnimation()
                host.binding?.resultLayout?.visibility = View.VISIBLE
                host.binding?.scanProgress?.root?.visibility = View.GONE
                host.binding?.scanDetails?.visibility = View.GONE
                // A failed scan shows the error screen. Next finishes the scan through onScanDone,
                // and the secondary button opens the results list.
                if (host.viewModel.scanFailed) {
                    host.updateAdVisibility(visible = true)
                    // Binding updates run only while the binding and the view exist and the view lifecycle is not destroyed
                    val binding = try {
                        host.binding
                    } catch (e: Exception) {
                        ThrowableLogger.log(JunkFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
                        AnalyticsManager.getInstance().logEvent(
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
                                binding.resultLayout.visibility = View.VISIBLE
                                binding.junkList.visibility = View.GONE
                                binding.cleanButton.visibility = View.GONE
                                binding.freedSpaceLayout.visibility = View.GONE
                                binding.categoriesLayout.visibility = View.GONE
                                // The ad layout is hidden on the error screen itself, even though
                                // updateAdVisibility was just asked to show ads.
                                binding.adLayout.root.visibility = View.GONE
                                binding.selectAllLayout.visibility = View.GONE
                                binding.bottomLayout.visibility = View.VISIBLE
                                binding.resultImage.setImageResource(android.R.drawable.ic_dialog_alert)
                                binding.resultTitle.setText(R.string.error)
                                binding.resultMessage.setText(R.string.scan_error_explanation)
                                binding.resultSize.visibility = View.GONE
                                binding.nextButton.setText(R.string.next)
                                binding.nextButton.setOnClickListener(ClickListener { host.onScanDone() })
                                binding.secondaryButton.visibility = View.VISIBLE
                                binding.secondaryButton.setOnClickListener(ClickListener { host.showResults() })
                            } catch (e: Exception) {
                                ThrowableLogger.log(JunkFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
                                AnalyticsManager.getInstance().logEvent(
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
                            ClassLogger.log(JunkFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
                            AnalyticsManager.getInstance().logEvent(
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
                        MessageLogger.log(
                            MessageFormatter.format("withBinding skipped (binding=", ", viewPresent=", ") in ", binding != null, viewPresent),
                            JunkFragment::class.java.simpleName,
                            "BaseFragment"
                        )
                        AnalyticsManager.getInstance().logEvent(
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
                    // hasJunk keeps the value from before resultHandled is set to true. So only
                    // the first result handled while the flag is false gets hasJunk == false, and
                    // the one-time steps below run for that result only.
                    val hasJunk = host.viewModel.processor.resultHandled
                    host.viewModel.processor.resultHandled = true
                    // The trash animation selects the "cleaned" screen; any other animationRes
                    // shows the results list instead.
                    if (host.viewModel.processor.animationRes == R.raw.trash) {
                        host.updateAdVisibility(visible = true)
                        // onJunkCleaned runs before the binding check, so it still fires when the
                        // view update is skipped.
                        host.mainActivity?.onJunkCleaned()
                        val binding = try {
                            host.binding
                        } catch (e: Exception) {
                            ThrowableLogger.log(JunkFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
                            AnalyticsManager.getInstance().logEvent(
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
                                    binding.resultSize.visibility = View.GONE
                                    binding.resultImage.setImageResource(R.drawable.freed)
                                    binding.resultTitle.setText(R.string.perfectly)
                                    binding.secondaryButton.visibility = View.GONE
                                    binding.actionsLayout.visibility = View.GONE
                                    binding.freedSpaceLayout.visibility = View.VISIBLE
                                    binding.junkList.visibility = View.GONE
                                    binding.cleanButton.visibility = View.GONE
                                    binding.bottomLayout.visibility = View.VISIBLE
                                    binding.categoriesLayout.visibility = View.GONE
                                    // bindResultText receives the binding only after the lifecycle
                                    // check, inside the same catch block as the other view writes.
                                    host.bindResultText(binding)
                                    binding.nextButton.text = host.getString(R.string.next)
                                    binding.nextButton.setOnClickListener(ClickListener { host.onScanDone() })
                                } catch (e: Exception) {
                                    ThrowableLogger.log(JunkFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
                                    AnalyticsManager.getInstance().logEvent(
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
                                ClassLogger.log(JunkFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
                                AnalyticsManager.getInstance().logEvent(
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
                            MessageLogger.log(
                                MessageFormatter.format("withBinding skipped (binding=", ", viewPresent=", ") in ", binding != null, viewPresent),
                                JunkFragment::class.java.simpleName,
                                "BaseFragment"
                            )
                            AnalyticsManager.getInstance().logEvent(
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
                        // updateList runs after the guarded block whether or not the view update
                        // ran.
                        host.updateList()
                    } else {
                        host.showResults()
                        // The daily task is marked only once per handled result, and only when the
                        // view model reports completion.
                        if (!hasJunk && host.viewModel.isCompleted()) {
                            DeviceUtils2.markTaskCompleted(host.safeContext, DeviceUtils2.JUNK_TASK_TODAY_COMPLETED)
                            VideosTask.instance.junkTaskCompleted = true
                        }
                    }
                    // Reached from both the cleaned and the results branches, but only on the
                    // first handling of a result.
                    if (!hasJunk) {
                        host.viewModel.onFeatureFinished(host, FunctionConfig.JUNK)
                    }
                }
            }
        }
    }
}
