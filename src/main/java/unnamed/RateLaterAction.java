package unnamed;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;

/**
 * Logs the "later" choice, with attempt and day as string values, before the rate dialog closes.
 * The state argument is accepted but not stored.
 */
public final class RateLaterAction implements Function0 {
    public final int attempt;
    public final int day;
    public final MainActivity activity;

    public RateLaterAction(int attempt, int day, MainActivity activity, RateDialogState state) {
        this.attempt = attempt;
        this.day = day;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int stability = MainActivity.STABILITY;
        AnalyticsManager analytics = AnalyticsManager.Companion.getInstance();
        Pair[] params = new Pair[2];
        params[0] = new Pair<>("attempt", String.valueOf(this.attempt));
        params[1] = new Pair<>("day", String.valueOf(this.day));
        analytics.logEvent("rate_btn_later", MapUtils.mapOf(params));
        this.activity.closeDialog(300L, R.id.mainActivityContent, R.id.rateDialog, 250L, false);
        return Unit.a;
    }
}
