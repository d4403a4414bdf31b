/*
 * Logs rate_btn_send_later with the attempt and day, then calls the activity's showDialog for the
 * rate dialog inside mainActivityContent.
 */
package unnamed;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RateLaterAction2 implements Function0<Unit> {
    public final int attempt;
    public final int day;
    public final MainActivity activity;

    public RateLaterAction2(int attempt, int day, MainActivity activity, Function0<Unit> onRated) {
        this.attempt = attempt;
        this.day = day;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        Map<String, Object> params = new HashMap<>();
        // Both values are logged as strings, so attempt 2 on day 3 logs attempt "2" and day "3".
        params.put("attempt", String.valueOf(this.attempt));
        params.put("day", String.valueOf(this.day));
        Analytics.getInstance().logEvent("rate_btn_send_later", params);
        // The dialog is closed only after the event has been logged.
        this.activity.showDialog(300L, R.id.mainActivityContent, R.id.rateDialog, 250L, false);
        return Unit.INSTANCE;
    }
}
