/*
 * Click action for a scan category: it logs an analytics event with the category id, then opens
 * the dangerous-apps details dialog in the main activity's content area.
 */
package unnamed;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;

import java.util.Collections;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CategoryClickAction implements Function0<Unit> {
    public final ScanCategory category;
    public final MainActivity activity;

    public CategoryClickAction(ScanCategory category, MainActivity activity) {
        this.category = category;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        Analytics analytics = Analytics.Companion.getInstance();
        ScanCategory category = this.category;
        // A null category is logged as the string "null", because String.valueOf receives a null
        // object.
        Map params = Collections.singletonMap("category", String.valueOf(category != null ? category.id : null));
        params.getClass();
        analytics.logEvent("dapps_category_btn_x", params);
        int id_mainActivityContent = R.id.mainActivityContent;
        int stringRes = R.id.dangerousAppsAppDetailsDialog;
        // The dialog opens only after the event is logged; showDialog gets 150L, the container id,
        // the dialog id, 50L and false.
        activity.showDialog(150L, id_mainActivityContent, stringRes, 50L, false);
        return Unit.INSTANCE;
    }
}
