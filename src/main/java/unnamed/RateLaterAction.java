/*
 * Handles the rate dialog's later choice: logs the attempt and day, then calls showDialog on the
 * activity with the rate dialog's id.
 */
package unnamed;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RateLaterAction implements Function0<Unit> {
    public final int attempt;
    public final int day;
    public final MainActivity activity;

    public RateLaterAction(int attempt, int day, MainActivity activity, Function0<Unit> onRated) {
        this.attempt = attempt;
        this.day = day;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        Map<String, Object> params = new HashMap<>();
        // Both values are stored as strings, so attempt 2 and day 5 are logged as {"attempt": "2",
        // "day": "5"}.
        params.put("attempt", String.valueOf(this.attempt));
        params.put("day", String.valueOf(this.day));
        Analytics.getInstance().logEvent("rate_btn_later", params);
        this.activity.showDialog(300L, R.id.mainActivityContent, R.id.rateDialog, 250L, false);
        return Unit.INSTANCE;
    }
}
