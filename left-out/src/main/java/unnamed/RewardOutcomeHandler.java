/*
 * Processes the first rewarded-ad outcome it receives: it reports the outcome to EventTracker with
 * the stored parameters, hides the ad-preparing dialog, then passes the outcome to the completion
 * handler.
 */
package unnamed;

import com.zenbevex.superapp.R$id;
import com.zenbevex.superapp.presentation.activity.MainActivity;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RewardOutcomeHandler implements UnaryFunction {
    public final AtomicBoolean handled;
    public final MainActivity activity;
    public final ActivityActionHandler onComplete;
    public final Map params;

    public RewardOutcomeHandler(AtomicBoolean atomicBoolean, MainActivity mainActivity, ActivityActionHandler activityActionHandler, Map map) {
        this.handled = atomicBoolean;
        this.activity = mainActivity;
        this.onComplete = activityActionHandler;
        this.params = map;
    }

    @Override
    public final Object invoke(Object obj) {
        Map map = this.params;
        MainActivity.RewardOutcome outcome = (MainActivity.RewardOutcome) obj;
        // The shared flag lets only one call through; later outcomes, or any arriving after
        // another holder of the flag has set it, are ignored apart from the unit return.
        if (this.handled.compareAndSet(false, true)) {
            try {
                EventTracker tracker = EventTracker.Companion.getInstance();
                // Locale.ROOT keeps the lower-cased event value independent of the device
                // language.
                String outcomeName = outcome.name().toLowerCase(Locale.ROOT);
                tracker.logEvent("ad_rewarded_outcome", MapUtils.merge(map, Collections.singletonMap("outcome", outcomeName)));
            } catch (Throwable unused) {
            }
            this.activity.hideDialog(150L, R$id.mainActivityContent, R$id.adPreparingLockDialog, 50L, false);
            this.onComplete.invoke(outcome);
        }
        return UnitResult.INSTANCE;
    }
}
