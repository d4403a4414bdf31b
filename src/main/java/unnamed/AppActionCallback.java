/*
 * Wraps the uninstall and Ignore actions for one dangerous app as a Kotlin no-argument function.
 * Each constructor fills its own branch's fields and leaves the other branch's fields null. invoke
 * picks the branch by whether fragment is set.
 */
package unnamed;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The two app callbacks of the dangerous-apps dialogs, which the code builds under one name. Made
 * with the screen's apps, it uninstalls the app through the screen's clean (only it selected).
 * Made with a category, it is Ignore: the dialog closes and the app leaves this scan's lists.
 */
public final class AppActionCallback implements Function0<Unit> {
    public final List<AppInfo> items;
    public final DangerousAppsFragment fragment;
    public final ScanCategory category;
    public final MainActivity activity;
    public final AppInfo app;

    public AppActionCallback(List<AppInfo> items, AppInfo app, DangerousAppsFragment fragment) {
        this.items = items;
        this.app = app;
        this.fragment = fragment;
        this.category = null;
        this.activity = null;
    }

    public AppActionCallback(ScanCategory category, MainActivity activity, AppInfo app) {
        this.category = category;
        this.activity = activity;
        this.app = app;
        this.items = null;
        this.fragment = null;
    }

    @Override
    public final Unit invoke() {
        // fragment is non-null only when the first constructor was used, so this picks the
        // uninstall branch.
        if (fragment != null) {
            for (AppInfo item : items) {
                // Compared by identity. Every other item in the list is deselected, so the clean
                // that starts next sees only this app as selected.
                item.selected = item == app;
            }
            fragment.showErrorAnimation(R.raw.security_clean, null, false);
            return Unit.INSTANCE;
        }
        // With a null category the logged category is the text null, because that is what
        // String.valueOf gives for a null object.
        Analytics.Companion.getInstance().logEvent("dapps_category_btn_ignore",
                Collections.singletonMap("category", String.valueOf(category != null ? category.id : null)));
        // The dialog is closed before the screen is looked up and told to ignore the app.
        activity.showDialog(150L, R.id.mainActivityContent, R.id.dangerousAppsAppDetailsDialog, 50L, false);
        // The container must hold a DangerousAppsFragment. Any other fragment fails the cast, and
        // an empty container leaves screen null, so the next call throws.
        DangerousAppsFragment screen = (DangerousAppsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.containerView);
        screen.ignoreApps(Collections.singletonList(app));
        return Unit.INSTANCE;
    }
}
