/*
 * Deferred failure handler that runs at most once per shared flag. The first call logs an
 * analytics event, cancels the activity's countdown timer, shows the rewarded download dialog and
 * then runs the fallback action. Later calls only return Unit.
 */
package unnamed;

import android.os.CountDownTimer;

import com.zenbevex.superapp.R$id;
import com.zenbevex.superapp.presentation.activity.MainActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleFireCancelAction implements Supplier {
    /**
     * The flag is passed in rather than created here, so several actions that share it fire only
     * once between them.
     */
    public final AtomicBoolean fired;
    public final MainActivity activity;
    public final RewardFallbackAction onFail;

    public SingleFireCancelAction(AtomicBoolean atomicBoolean, MainActivity mainActivity, RewardFallbackAction fallbackAction) {
        this.fired = atomicBoolean;
        this.activity = mainActivity;
        this.onFail = fallbackAction;
    }

    @Override
    public final Object invoke() {
        // Runs only once, even if triggered several times
        if (fired.compareAndSet(false, true)) {
            Analytics.Companion.getInstance().logEvent("pizza_toast_fail");
            MainActivity activity = this.activity;
            // The timer may be null if none was started. It is cancelled before the dialog appears
            // so that it stops ticking.
            CountDownTimer timer = activity.countDownTimer;
            if (timer != null) {
                timer.cancel();
            }
            activity.showDialog(150L, R$id.mainActivityContent, R$id.rewardedDownloadDialog, 50L, false);
            onFail.invoke();
        }
        return Unit.INSTANCE;
    }
}
