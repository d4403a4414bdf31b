/*
 * Small callbacks for the Start screen's animations and button. Each reaches the views through
 * fragment.binding, so once that binding is null the callbacks stop writing. ProgressRunnable
 * keeps its position in the shared ProgressState across reposts.
 */
package unnamed

import android.animation.ValueAnimator
import java.util.Locale

/** Types [text] into the Start screen's hint, one character a run, every 50 ms. */
class ProgressRunnable(
    private val fragment: StartScreenFragment,
    private val state: ProgressState,
    private val text: String
) : Runnable {
    override fun run() {
        // A cleared binding ends the chain, because nothing is reposted.
        val binding = fragment.binding ?: return
        // For "Hi", the runs show "H", then "Hi", and the third run stops here.
        if (state.index >= text.length) return
        state.index++
        binding.hintText.text = text.substring(0, state.index)
        fragment.handler.postDelayed(this, 50L)
    }
}

/** Shows the used-memory percentage as it counts up. */
class StepUpdateListener(private val fragment: StartScreenFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        fragment.binding?.usedMemoryValue?.text = "${animation.animatedValue}%"
    }
}

/** Shows the free memory in gigabytes as it counts up. */
class PercentUpdateListener(private val fragment: StartScreenFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values, or this cast throws.
        fragment.binding?.freeMemoryValue?.text = String.format(Locale.US, "%.1f GB", animation.animatedValue as Float)
    }
}

/** The Start screen's Start button: goes on to the setup wizard. */
class StartClickListener(
    private val binding: StartScreenBinding,
    private val fragment: StartScreenFragment
) : () -> Unit {
    override fun invoke() {
        // Disabled first so repeated taps cannot queue a second navigation. Nothing here enables
        // it again, even when no activity is found.
        binding.startBtn.isEnabled = false
        Analytics.getInstance().logEvent("start_screen_btn_start")
        fragment.getMainActivity()?.router?.navigate(ViewEvent(GoToFragment(StartingSetupFragment()), true))
    }
}
