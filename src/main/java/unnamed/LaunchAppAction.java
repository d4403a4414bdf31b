/*
 * Sets PermissionManager.documentRequestPending and shows the app-details dialog in the main
 * content area. It then opens the stored package's launcher activity, if the package manager has
 * one.
 */
package unnamed;

import android.content.Intent;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchAppAction implements Function0<Unit> {
    public final MainActivity activity;
    public final AppInfo app;

    public LaunchAppAction(MainActivity activity, AppInfo app) {
        this.activity = activity;
        this.app = app;
    }

    @Override
    public final Unit invoke() {
        PermissionManager.documentRequestPending = true;
        this.activity.showDialog(150L, R.id.mainActivityContent, R.id.appDetailsDialog, 50L, false);
        Intent launchIntentForPackage = this.activity.getPackageManager().getLaunchIntentForPackage(this.app.packageName);
        // getLaunchIntentForPackage returns null for a package with no launcher entry or one that
        // is not installed. In that case nothing is started, though the flag and dialog are
        // already set.
        if (launchIntentForPackage != null) {
            this.activity.startActivity(launchIntentForPackage);
        }
        return Unit.INSTANCE;
    }
}
