/*
 * Polls for a rewarded ad over a fixed 10-second CountDownTimer, forwarding each 1-second tick and
 * the end to the two lambdas; start and cancel come from CountDownTimer.
 */
package unnamed

import android.os.CountDownTimer
import com.zenbevex.superapp.presentation.activity.MainActivity

/**
 * Waits for a rewarded ad to load: [onTick] every second (it shows the ad once it is there),
 * [onTimeout] after 10 s.
 */
class RewardedWaitTimer(
    @Suppress("unused") private val activity: MainActivity,
    private val onTick: () -> Unit,
    private val onTimeout: () -> Unit,
) : CountDownTimer(10_000L, 1_000L) {
    override fun onTick(millisUntilFinished: Long) = onTick()

    override fun onFinish() = onTimeout()
}
