/*
 * Follows the cleaner's ProcessState. On READY it calls cleaner.onReady with the main activity,
 * unless an exit is requested. On RESULT it turns the screen into the finished summary once for
 * each resultVersion, and all other states do nothing here. The RESULT path stores the version and
 * clears hasPendingExit, then hides the animation and shows back through the binding guard. After
 * that it refreshes the adapter and sets up the summary views, including a continue button that
 * leaves through routeReturnFlow. The READY check reads exitRequested, which TrashStateCollector
 * clears before repeating the READY step itself.
 */
package unnamed

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.zenbevex.superapp.R
import kotlinx.coroutines.flow.FlowCollector

class TrashStatusCollector(
    private val fragment: TrashFragment
) : FlowCollector<CleanState.ProcessState> {

    override suspend fun emit(value: CleanState.ProcessState) {
                // While an exit is requested, READY is left as it is. TrashStateCollector goes on
                // once the exit is cancelled.
                if (value == CleanState.ProcessState.READY && !fragment.exitRequested) {
                    fragment.getMainActivity()?.let { fragment.viewModel.cleaner.onReady(it) }
                }

                if (value == CleanState.ProcessState.RESULT) {
                    // This comparison makes each result show once. For example, savedProgress 3
                    // with resultVersion 3 returns at once, while resultVersion 4 stores 4 and
                    // goes on. A repeated RESULT emission for a version already shown does
                    // nothing.
                    val currentVersion = fragment.savedProgress
                    val activeVersion = fragment.viewModel.cleaner.resultVersion
                    if (currentVersion == activeVersion) return
                    // The version is stored before any view work, so it counts as handled even
                    // when the guard below skips the view update.
                    fragment.savedProgress = activeVersion
                    fragment.hasPendingExit = false

                    // Binding is only touched while the view exists and its lifecycle is not destroyed
                    val binding = try {
                        // A getter that throws is logged as binding_getter_error and becomes null,
                        // so the guarded update is skipped rather than thrown.
                        fragment.binding
                    } catch (e: Exception) {
                        Log.e("BaseFragment", "withBinding getter failed in " + TrashFragment::class.java.simpleName, e)
                        Analytics.getInstance().logEvent(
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
                            // An unreadable view lifecycle becomes null and is treated like
                            // DESTROYED.
                            fragment.viewLifecycleOwner.lifecycle.currentState
                        } catch (e: Exception) {
                            null
                        }
                        if (state != null && state != Lifecycle.State.DESTROYED) {
                            try {
                                // Hides the animation and shows back only while the view
                                // lifecycle is not destroyed.
                                binding.animation.visibility = View.GONE
                                binding.backBtn.visibility = View.VISIBLE
                            } catch (e: Exception) {
                                Log.e("BaseFragment", "withBinding ERROR in " + TrashFragment::class.java.simpleName, e)
                                Analytics.getInstance().logEvent(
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
                            // This skip is reported, and the code then goes on to the adapter
                            // refresh and summary below.
                            Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + TrashFragment::class.java.simpleName)
                            Analytics.getInstance().logEvent(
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
                        Analytics.getInstance().logEvent(
                            "binding_update_skipped",
                            mapOf(
                                "fragment" to TrashFragment::class.java.simpleName,
                                "binding_null" to (binding == null).toString(),
                                "view_null" to (!viewPresent).toString(),
                                "lifecycle_state" to lifecycleState
                            )
                        )
                    }
                    // The refresh runs whether or not the guarded block ran. While the status
                    // stays RESULT, TrashCountCollector returns early on load-state emissions, so
                    // it does not switch the list back on over this summary.
                    fragment.trashAdapter?.refresh()

                    // Switches the layout to the finished summary. Size info, the action button
                    // and the center info are shown, while progress, loader and list are hidden.
                    // onCleanCompleted runs first and is skipped when there is no main activity.
                    fragment.binding?.apply {
                        val continueButton: TextView = actionBtn
                        val activity = fragment.getMainActivity()
                        activity?.onCleanCompleted()
                        sizeInfoContainer.visibility = View.VISIBLE
                        progressContainer.visibility = View.GONE
                        loaderAnimationContainer.visibility = View.GONE
                        actionBtnContainer.visibility = View.VISIBLE
                        recyclerContainer.visibility = View.GONE
                        centerInfo.visibility = View.VISIBLE
                        centerInfoImg.setImageResource(R.drawable.freed)
                        centerInfoTitle.text = fragment.getSafeContext().getString(R.string.perfect)
                        fragment.showFreedSummary(this)
                        continueButton.text = fragment.getString(R.string.cont)
                        // The analytics event is logged before routeReturnFlow is called, so each
                        // click records it before leaving.
                        continueButton.setOnClickListener(SafeClickListener {
                            Analytics.getInstance().logEvent("trashfragment_continue_btn", mapOf("show_found_trash" to "1"))
                            // The screen is done: the app goes on to where it came from.
                            fragment.routeReturnFlow()
                        })
                    }
                }
            }
    }
