package unnamed

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.navigation.findNavController
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles debounced scan statuses. It resets READY and builds the result screen at most once per
 * result version.
 */
class TrashStatusCollector(
    private val fragment: TrashFragment
) : FlowCollector<ScanStatus> {

    override suspend fun emit(value: ScanStatus) {
                // While an exit is requested, READY is left as it is. TrashStateCollector performs
                // the reset once the exit is cancelled.
                if (value == ScanStatus.READY && !fragment.exitRequested) {
                    fragment.viewModel.scanProcessor.reset()
                }

                if (value == ScanStatus.RESULT) {
                    // savedProgress holds the last resultVersion shown. With savedProgress 3 and
                    // resultVersion 3 this returns; with resultVersion 4 it renders and stores 4.
                    // Repeated RESULT emissions therefore neither rebuild the screen nor refresh
                    // the adapter again.
                    val currentVersion = fragment.savedProgress
                    val activeVersion = fragment.viewModel.scanProcessor.resultVersion
                    if (currentVersion == activeVersion) return
                    // The version is stored before any UI work, so a failed or skipped binding
                    // update still marks this result as handled.
                    fragment.savedProgress = activeVersion
                    // A new result cancels any pending exit.
                    fragment.hasPendingExit = false

                    // Binding is only touched while the view exists and its lifecycle is not destroyed
                    val binding = try {
                        fragment.binding
                    } catch (e: Exception) {
                        Log.e("BaseFragment", "withBinding getter failed in " + TrashFragment::class.java.simpleName, e)
                        EventLogger.getInstance().logEvent(
                            "binding_getter_error",
                            mapOf(
                                "fragment" to TrashFragment::class.java.simpleName,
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
                            try {
                                // Hides e and shows g only while the view lifecycle is not
                                // destroyed.
                                binding.e.visibility = View.GONE
                                binding.g.visibility = View.VISIBLE
                            } catch (e: Exception) {
                                Log.e("BaseFragment", "withBinding ERROR in " + TrashFragment::class.java.simpleName, e)
                                EventLogger.getInstance().logEvent(
                                    "binding_block_error",
                                    mapOf(
                                        "fragment" to TrashFragment::class.java.simpleName,
                                        "error" to (e.message ?: "unknown"),
                                        "error_type" to e.javaClass.simpleName,
                                        "stackTrace" to Log.getStackTraceString(e)
                                    )
                                )
                            }
                        } else {
                            Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + TrashFragment::class.java.simpleName)
                            EventLogger.getInstance().logEvent(
                                "binding_update_skipped",
                                mapOf(
                                    "fragment" to TrashFragment::class.java.simpleName,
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
                                TrashFragment::class.java.simpleName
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
                        EventLogger.getInstance().logEvent(
                            "binding_update_skipped",
                            mapOf(
                                "fragment" to TrashFragment::class.java.simpleName,
                                "binding_null" to (binding == null).toString(),
                                "view_null" to (!viewPresent).toString(),
                                "lifecycle_state" to lifecycleState
                            )
                        )
                    }
                    // The refresh runs even when the binding update above was skipped.
                    fragment.trashAdapter?.refresh()

                    // The result screen is built only when the binding is non-null. No lifecycle
                    // check is made at this point.
                    fragment.binding?.apply {
                        val continueButton: TextView = b
                        val activity = fragment.mainActivity
                        activity?.let(MainActivity::resetState)
                        B.visibility = View.VISIBLE
                        t.visibility = View.GONE
                        r.visibility = View.GONE
                        c.visibility = View.VISIBLE
                        v.visibility = View.GONE
                        h.visibility = View.VISIBLE
                        j.setImageResource(R.drawable.freed)
                        k.text = fragment.safeContext.getString(R.string.perfect)
                        fragment.showFreedSummary(this)
                        continueButton.text = fragment.getString(R.string.cont)
                        continueButton.setOnClickListener(LambdaClickListener {
                            // Analytics are sent only when a context exists, while navigation
                            // below runs either way.
                            fragment.safeContext?.let { ctx ->
                                AnalyticsTracker.click("trashfragment_continue_btn", ctx) { "show_found_trash" to "1" }
                                AnalyticsTracker.navigate("TrashFragment", "TrashDoneFragment", ctx) { "show_found_trash" to "1" }
                            }
                            // requireView throws if the fragment has no view when the button is
                            // clicked.
                            val nav = fragment.requireView().findNavController()
                            nav.navigate(
                                R.id.action_fragment_trash_to_done,
                                zero2done("show_found_trash")
                            )
                        })
                    }
                }
            }
    }
