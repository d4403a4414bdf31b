/*
 * Handles a Trust press for one scan category: it logs an analytics event tagged with the
 * category's id, calls the activity's dialog method, and only then runs the trust callback,
 * returning that callback's result as its own.
 */
package unnamed;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Trust in the dangerous-apps details dialog: closes the dialog, then [trust] trusts the app. */
public final class TrustAppAction implements Function0<Unit> {
    public final ScanCategory category;
    public final MainActivity activity;
    public final Function0<Unit> trust;

    public TrustAppAction(ScanCategory category, MainActivity activity, Function0<Unit> trust) {
        this.category = category;
        this.activity = activity;
        this.trust = trust;
    }

    @Override
    public final Unit invoke() {
        // With no category the ternary yields a null object, and String.valueOf turns it into the
        // text "null", so the event is still logged with a category value.
        Analytics.Companion.getInstance().logEvent("dapps_category_btn_trust",
                Collections.singletonMap("category", String.valueOf(category != null ? category.id : null)));
        activity.showDialog(150L, R.id.mainActivityContent, R.id.dangerousAppsAppDetailsDialog, 50L, false);
        // trust runs last, after both the event and the dialog call.
        return trust.invoke();
    }
}
