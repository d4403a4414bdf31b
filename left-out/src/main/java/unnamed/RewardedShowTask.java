/*
 * Runs the one-time work for a shown rewarded ad. Because the AtomicBoolean is shared, only the
 * first invoke across all holders of that flag gets through. That call logs an analytics event
 * tagged with the attempt id, hides the rewarded download dialog, cancels the activity's countdown
 * timer if one exists, and then calls onShown. Later calls do nothing and still return Unit.
 */
package unnamed;

import android.os.CountDownTimer;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RewardedShowTask implements Supplier {
    public final AtomicBoolean shown;
    public final String attemptId;
    public final MainActivity activity;
    public final RewardedShowCallback onShown;

    public RewardedShowTask(AtomicBoolean shown, String attemptId, MainActivity activity, RewardedShowCallback onShown) {
        this.shown = shown;
        this.attemptId = attemptId;
        this.activity = activity;
        this.onShown = onShown;
    }

    @Override
    public final Object invoke() {
        if (this.shown.compareAndSet(false, true)) {
            Analytics.lazyInstance.get().logEvent("ad_rewarded_show", MapUtils.mapOf(new Pair("attempt_id", this.attemptId), new Pair("telemetry_epoch", "fullscreen_attempt_v1")));
            this.activity.hideDialog(150L, R.id.mainActivityContent, R.id.rewardedDownloadDialog, 50L, false);
            CountDownTimer countDownTimer = this.activity.rewardedCountDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            this.onShown.invoke();
        }
        return Unit.INSTANCE;
    }
}
