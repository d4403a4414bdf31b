package unnamed;

import com.zenbevex.superapp.R$id;
import com.zenbevex.superapp.presentation.activity.MainActivity;

/**
 * Sends the rate dialog's feedback together with attempt and day, then closes the dialog.
 */
public final class RateDialogAction implements Supplier {
    public final MainActivity activity;
    public final int attempt;
    public final int day;

    public RateDialogAction(MainActivity activity, int attempt, int day) {
        this.activity = activity;
        this.attempt = attempt;
        this.day = day;
    }

    @Override
    public final Object invoke() {
        int mainActivityId = MainActivity.activityId;
        Analytics analytics = Analytics.holder.get();
        MainActivity activity = this.activity;
        FragmentBinding3 binding = activity.binding;
        if (binding != null) {
            Pair2[] pairs = new Pair2[3];
            // Feedback is sent as typed and may be empty.
            String feedback = binding.rateDialog.feedbackInput.getText().toString();
            pairs[0] = new Pair2<>("feedback", feedback);
            String attemptText = String.valueOf(this.attempt);
            pairs[1] = new Pair2<>("attempt", attemptText);
            String dayText = String.valueOf(this.day);
            pairs[2] = new Pair2<>("day", dayText);
            analytics.track("rate_btn_send", MapUtils.toMap(pairs));
            // The dialog closes only after the event has been tracked.
            activity.closeDialog(300L, R$id.mainActivityContent, R$id.rateDialog, 250L, false);
            return xl7.a;
        }
        // With a null binding, nothing is tracked and the dialog stays open. The call ends in an
        // exception.
        wn3.h("binding");
        throw null;
    }
}
