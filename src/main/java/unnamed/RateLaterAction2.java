package unnamed;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;

public final class RateLaterAction2 implements Supplier {
    public final int attempt;
    public final int day;
    public final MainActivity activity;

    public RateLaterAction2(int attempt, int day, MainActivity activity, RateDialogCallback callback) {
        this.attempt = attempt;
        this.day = day;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int stable = MainActivity.stable;
        Analytics analytics = Analytics.Companion.getInstance();
        // Both counters are sent as decimal strings; for example, attempt 2 on day 5 gives "2" and
        // "5".
        KeyValuePair[] pairs = new KeyValuePair[2];
        pairs[0] = new KeyValuePair<>("attempt", String.valueOf(this.attempt));
        pairs[1] = new KeyValuePair<>("day", String.valueOf(this.day));
        analytics.logEvent("rate_btn_send_later", MapUtils.toMap(pairs));
        // The dialog is shown only after the event has been logged.
        activity.showContent(300L, R.id.mainActivityContent, R.id.rateDialog, 250L, false);
        return Unit.INSTANCE;
    }
}
