/*
 * Wraps closing the dangerous-apps details dialog and opening the app's settings as a Kotlin
 * no-argument function.
 */
package unnamed;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Settings in the dangerous-apps details dialog (kind 0, the only kind the app builds): closes the
 * dialog and opens the app's system settings page.
 */
public final class AppSettingsAction implements Function0<Unit> {
    public final int kind;
    public final MainActivity activity;
    public final AppInfo app;

    public AppSettingsAction(int kind, MainActivity activity, AppInfo app) {
        this.kind = kind;
        this.activity = activity;
        this.app = app;
    }

    @Override
    public final Unit invoke() {
        activity.showDialog(150L, R.id.mainActivityContent, R.id.dangerousAppsAppDetailsDialog, 50L, false);
        // Returns whatever OpenAppSettingsAction.invoke returns. The request to close the dialog
        // has already been made.
        return new OpenAppSettingsAction(activity, app).invoke();
    }
}
