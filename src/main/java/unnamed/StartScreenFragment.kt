/*
 * Shows the start screen. onCreateView inflates the layout into a binding; onViewCreated clears
 * the hint, schedules a ProgressRunnable on the main thread after 300 ms with the prompt text,
 * animates memory figures from MemoryStats, and wires the start button. Both view updates go
 * through the same guard: the binding, the view and a view lifecycle that is not destroyed must
 * all be present. Any other case, or an exception, is logged and sent to Analytics instead of
 * being thrown. onDestroyView undoes the setup by removing the pending runnable and dropping the
 * binding.
 */
package unnamed

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.zenbevex.superapp.R

class StartScreenFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    @JvmField
    var binding: StartScreenBinding? = null
    /**
     * The runnable posted in onViewCreated, kept so that onDestroyView can remove it from the
     * handler.
     */
    @JvmField
    var pendingRunnable: ProgressRunnable? = null
    /**
     * Bound to the main looper, so posted runnables run on the UI thread.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    override fun handleBackPressed(): Boolean = true

    /**
     * Looks up the four required TextViews one after another, and each successful lookup advances
     * id to the next ID. If the root is not a FrameLayout, the cast throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_start_screen, container, false)
        var id = R.id.freeMemoryValue
        val freeMemoryValue = view.findViewById<TextView?>(id)
        if (freeMemoryValue != null) {
            id = R.id.hintText
            val hintText = view.findViewById<TextView?>(id)
            if (hintText != null) {
                id = R.id.startBtn
                val startBtn = view.findViewById<TextView?>(id)
                if (startBtn != null) {
                    id = R.id.usedMemoryValue
                    val usedMemoryValue = view.findViewById<TextView?>(id)
                    if (usedMemoryValue != null) {
                        val root = view as FrameLayout
                        binding = StartScreenBinding(root, freeMemoryValue, hintText, startBtn, usedMemoryValue)
                        return root
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id still holds that view's ID. For
        // example, a missing hintText reports the resource name of R.id.hintText.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Removes the queued runnable first, so a callback still waiting on the handler cannot run
     * after the view is gone. Both references are then dropped before the base class tears down.
     */
    override fun onDestroyView() {
        val runnable = pendingRunnable
        if (runnable != null) {
            handler.removeCallbacks(runnable)
        }
        pendingRunnable = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideLoader()
        Analytics.getInstance().logEvent("start_screen_open")

        // Read here while the fragment is attached, then handed to the runnable below.
        val textToType = getString(R.string.click_the_button_to_start_scanning)

        // Clear the hint text, but only while the binding and the view lifecycle are usable
        val currentBinding: StartScreenBinding? = try {
            binding
        } catch (e: Exception) {
            Log.e("BaseFragment", "withBinding getter failed in " + StartScreenFragment::class.java.simpleName, e)
            Analytics.getInstance().logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to StartScreenFragment::class.java.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e),
                ),
            )
            null
        }
        val viewPresent = getView() != null
        // The hint is cleared only when the binding and view both exist and the view lifecycle
        // state could be read and is not DESTROYED.
        if (currentBinding != null && viewPresent) {
            // Stays null if reading the view lifecycle throws, and null counts as unusable in the
            // check below.
            var state: Lifecycle.State? = null
            try {
                state = viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                // state stays unavailable
            }
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    currentBinding.hintText.text = ""
                } catch (e: Exception) {
                    Log.e("BaseFragment", "withBinding ERROR in " + StartScreenFragment::class.java.simpleName, e)
                    Analytics.getInstance().logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to StartScreenFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e),
                        ),
                    )
                }
            } else {
                // Both binding and view were checked above, so binding_null is fixed to false and
                // view_null is always false here. Only the lifecycle state, or UNAVAILABLE, tells
                // these cases apart.
                Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + StartScreenFragment::class.java.simpleName)
                Analytics.getInstance().logEvent(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to StartScreenFragment::class.java.simpleName,
                        "binding_null" to "false",
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to (state?.name ?: "UNAVAILABLE"),
                    ),
                )
            }
        } else {
            Log.w(
                "BaseFragment",
                "withBinding skipped (binding=${currentBinding != null}, viewPresent=$viewPresent) in " + StartScreenFragment::class.java.simpleName,
            )
            // The lifecycle state is read only when a view exists. With no view it is reported as
            // NO_VIEW, and a read that throws is reported as UNAVAILABLE.
            Analytics.getInstance().logEvent(
                "binding_update_skipped",
                mapOf(
                    "fragment" to StartScreenFragment::class.java.simpleName,
                    "binding_null" to (currentBinding == null).toString(),
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to if (viewPresent) {
                        try {
                            viewLifecycleOwner.lifecycle.currentState.name
                        } catch (e: Exception) {
                            "UNAVAILABLE"
                        }
                    } else {
                        "NO_VIEW"
                    },
                ),
            )
        }

        // A new ProgressState is created on each view creation and shared with the runnable. The
        // runnable is stored before it is posted, so onDestroyView can cancel it at any point.
        val progressState = ProgressState()
        pendingRunnable = ProgressRunnable(this, progressState, textToType)
        handler.postDelayed(pendingRunnable!!, 300L)

        // Used memory is total minus available, and the percentage is truncated toward zero. For
        // example, total 8e9, available 2e9 and capacity 8e9 give 6e9 / 8e9 * 100 = 75.
        val total = MemoryStats.totalMemory()
        val used = total - MemoryStats.availableMemory()
        val percentage = (used.toDouble() / MemoryStats.memoryCapacity() * 100.0).toInt()
        // availableMemory is called a second time here, so this figure can differ from the one
        // used to compute used.
        val usedGbFormatted = MemoryStats.availableMemory() / 1e9
        // Both animators wait 600 ms and then run for 1500 ms, so they run in step. The first
        // steps through whole numbers from 0 to the percentage, and the second through floats from
        // 0 to the memory figure, each reporting to a listener that holds this fragment.
        val animator1 = ValueAnimator.ofInt(0, percentage)
        animator1.duration = 1500L
        animator1.startDelay = 600L
        animator1.addUpdateListener(StepUpdateListener(this))
        animator1.start()

        val animator2 = ValueAnimator.ofFloat(0F, usedGbFormatted.toFloat())
        animator2.duration = 1500L
        animator2.startDelay = 600L
        animator2.addUpdateListener(PercentUpdateListener(this))
        animator2.start()

        // Attach the start button listener, but only while the binding and the view lifecycle are usable
        val clickBinding: StartScreenBinding? = try {
            binding
        } catch (e: Exception) {
            Log.e("BaseFragment", "withBinding getter failed in " + StartScreenFragment::class.java.simpleName, e)
            Analytics.getInstance().logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to StartScreenFragment::class.java.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e),
                ),
            )
            null
        }
        val clickViewPresent = getView() != null
        if (clickBinding != null && clickViewPresent) {
            var state: Lifecycle.State? = null
            try {
                state = viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                // state stays unavailable
            }
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    // The click listener gets this same binding and the fragment, and is wrapped
                    // in SafeClickListener before it is set.
                    clickBinding.startBtn.setOnClickListener(SafeClickListener(StartClickListener(clickBinding, this)))
                } catch (e: Exception) {
                    Log.e("BaseFragment", "withBinding ERROR in " + StartScreenFragment::class.java.simpleName, e)
                    Analytics.getInstance().logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to StartScreenFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e),
                        ),
                    )
                }
            } else {
                // As in the hint branch, both null flags are always false here, and only the
                // lifecycle state differs.
                Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + StartScreenFragment::class.java.simpleName)
                Analytics.getInstance().logEvent(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to StartScreenFragment::class.java.simpleName,
                        "binding_null" to "false",
                        "view_null" to (!clickViewPresent).toString(),
                        "lifecycle_state" to (state?.name ?: "UNAVAILABLE"),
                    ),
                )
            }
        } else {
            Log.w(
                "BaseFragment",
                "withBinding skipped (binding=${clickBinding != null}, viewPresent=$clickViewPresent) in " + StartScreenFragment::class.java.simpleName,
            )
            // The lifecycle state follows the same rule as above: NO_VIEW without a view, and
            // UNAVAILABLE if reading it throws.
            Analytics.getInstance().logEvent(
                "binding_update_skipped",
                mapOf(
                    "fragment" to StartScreenFragment::class.java.simpleName,
                    "binding_null" to (clickBinding == null).toString(),
                    "view_null" to (!clickViewPresent).toString(),
                    "lifecycle_state" to if (clickViewPresent) {
                        try {
                            viewLifecycleOwner.lifecycle.currentState.name
                        } catch (e: Exception) {
                            "UNAVAILABLE"
                        }
                    } else {
                        "NO_VIEW"
                    },
                ),
            )
        }
    }

}
