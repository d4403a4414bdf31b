/*
 * A callback for the details dialog's open button: invoke sets the pending-request flag, asks the
 * activity to close the dialog, then launches the selected app by its package name.
 */
package unnamed;

import android.content.Intent;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Open in the dangerous-apps details dialog: closes the dialog, then starts the app's launch
 * intent. A package without a launch intent is skipped without error.
 */
public final class OpenAppAction implements Function0<Unit> {
    public final MainActivity activity;
    public final AppInfo app;

    public OpenAppAction(MainActivity activity, AppInfo app) {
        this.activity = activity;
        this.app = app;
    }

    @Override
    public final Unit invoke() {
        // The flag is set before the other app is started, so the return is no new session.
        PermissionManager.documentRequestPending = true;
        activity.showDialog(150L, R.id.mainActivityContent, R.id.dangerousAppsAppDetailsDialog, 50L, false);
        // getLaunchIntentForPackage returns null when the package has no launcher activity or is
        // no longer installed; in that case nothing is started.
        Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(app.packageName);
        if (launchIntent != null) {
            activity.startActivity(launchIntent);
        }
        return Unit.INSTANCE;
    }
}
