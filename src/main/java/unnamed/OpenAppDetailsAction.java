/*
 * Marks a document request as pending, shows the app-details dialog, then opens the system
 * settings screen for the item's package.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenAppDetailsAction implements Function0<Unit> {
    public final MainActivity activity;
    public final AppInfo item;

    public OpenAppDetailsAction(MainActivity activity, AppInfo item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final Unit invoke() {
        PermissionManager.documentRequestPending = true;
        this.activity.showDialog(150L, R.id.mainActivityContent, R.id.appDetailsDialog, 50L, false);
        MainActivity activity = this.activity;
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // 1073741824 is FLAG_ACTIVITY_NO_HISTORY, 65536 is FLAG_ACTIVITY_NO_ANIMATION and 262144
        // is FLAG_ACTIVITY_NO_USER_ACTION.
        intent.addFlags(1073741824);
        intent.addFlags(65536);
        intent.addFlags(262144);
        // The settings action reads the package from a package: URI, so packageName
        // "com.example.app" becomes "package:com.example.app".
        intent.setData(Uri.parse("package:" + this.item.packageName));
        activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
