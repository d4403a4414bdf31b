/*
 * Wraps one of two dangerous-apps actions as a Kotlin no-argument function, so it can be passed
 * wherever a () -> Unit is expected. invoke switches on kind and casts target to the type that
 * action needs.
 */
package unnamed;

import android.content.Intent;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * An action on one app of the dangerous-apps dialog. kind 1: the dangerous-apps screen (target)
 * trusts the app. kind 2: the activity (target) closes the dialog and shares the app's store page.
 */
public final class AppAction implements Function0<Unit> {
    public final int kind;
    public final Object target;
    public final AppInfo app;

    public AppAction(int kind, Object target, AppInfo app) {
        this.kind = kind;
        this.target = target;
        this.app = app;
    }

    @Override
    public final Unit invoke() {
        // Every kind other than 1 takes the sharing branch. target must then be a MainActivity, or
        // the cast throws.
        switch (kind) {
            // Here target must be the DangerousAppsFragment. The list it gets holds only this app.
            case 1:
                ((DangerousAppsFragment) target).trustSelected(Collections.singletonList(app));
                return Unit.INSTANCE;
            default: {
                MainActivity activity = (MainActivity) target;
                PermissionManager.documentRequestPending = true;
                activity.showDialog(150L, R.id.mainActivityContent, R.id.dangerousAppsAppDetailsDialog, 50L, false);
                // A plain-text send whose text is the store page address built from the app's
                // package name.
                Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + app.packageName);
                // The chooser uses the app's label as its title.
                activity.startActivity(Intent.createChooser(intent, app.name));
                return Unit.INSTANCE;
            }
        }
    }
}
