/*
 * Closes the home screen notification hint: logs the close tap, hides the hint, and saves the
 * current time under the hint close time key in the private INTERNAL_PREFERENCES file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class NotificationHintDismissAction implements Supplier {
    public final FragmentHomeBinding binding;
    public final Context context;

    public NotificationHintDismissAction(FragmentHomeBinding binding, Context context) {
        this.binding = binding;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Analytics.Companion.getInstance().logEvent("notifi_home_btn_x");
        // 8 is View.GONE, so the hint also stops taking layout space.
        this.binding.notificationHint.setVisibility(8);
        SharedPreferences sharedPrefs = this.context.getSharedPreferences("INTERNAL_PREFERENCES", 0);
        SharedPreferences.Editor edit = sharedPrefs.edit();
        edit.putLong(AppPreferenceKey.NOTIFICATION_PERM_HOME_HINT_LAST_CLOSED_TIME_KEY.key, System.currentTimeMillis());
        // apply writes to disk in the background and reports no failure.
        edit.apply();
        return Unit.INSTANCE;
    }
}
