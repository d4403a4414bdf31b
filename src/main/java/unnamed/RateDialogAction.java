/*
 * When run, reports the rate dialog's send action to analytics with the typed feedback text and
 * the attempt and day numbers, then calls showDialog on the main activity with two delays and the
 * content and rate-dialog ids.
 */
package unnamed;

import com.zenbevex.superapp.R;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.zenbevex.superapp.presentation.activity.MainActivity;

public final class RateDialogAction implements Function0<Unit> {
    public final MainActivity activity;
    public final int attempt;
    public final int day;

    public RateDialogAction(MainActivity activity, int attempt, int day) {
        this.activity = activity;
        this.attempt = attempt;
        this.day = day;
    }

    @Override
    public final Unit invoke() {
        Analytics analytics = Analytics.getInstance();
        MainActivity activity = this.activity;
        // The activity's binding must be set before this runs; a null binding throws
        // NullPointerException on the next line.
        ActivityMainBinding binding = activity.binding;
        Map<String, Object> pairs = new HashMap<>();
        String feedback = binding.rateDialog.ratingFeedBackText.getText().toString();
        pairs.put("feedback", feedback);
        // Attempt and day are sent as decimal strings; attempt 2 and day 5 give "2" and "5".
        pairs.put("attempt", String.valueOf(this.attempt));
        pairs.put("day", String.valueOf(this.day));
        analytics.logEvent("rate_btn_send", pairs);
        // The event is logged before the dialog call, so the feedback is recorded even if that
        // call fails.
        activity.showDialog(300L, R.id.mainActivityContent, R.id.rateDialog, 250L, false);
        return Unit.INSTANCE;
    }
}
