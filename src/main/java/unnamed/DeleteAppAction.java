/*
 * Carries out Delete from the dangerous-app details dialog as a () -> Unit callback: it logs
 * dapps_category_btn_delete with the category, closes the details dialog and then runs delete. The
 * order matches ConfirmDeleteAction, with the details dialog's id and its own event name.
 */
package unnamed;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Delete in the dangerous-apps details dialog: closes the dialog, then [delete] uninstalls the app. */
public final class DeleteAppAction implements Function0<Unit> {
    public final MainActivity activity;
    public final ScanCategory category;
    public final Function0<Unit> delete;

    public DeleteAppAction(MainActivity activity, ScanCategory category, Function0<Unit> delete) {
        this.activity = activity;
        this.category = category;
        this.delete = delete;
    }

    @Override
    public final Unit invoke() {
        // As in ConfirmDeleteAction, a missing category is logged as the text "null".
        Analytics.Companion.getInstance().logEvent("dapps_category_btn_delete",
                Collections.singletonMap("category", String.valueOf(category != null ? category.id : null)));
        activity.showDialog(150L, R.id.mainActivityContent, R.id.dangerousAppsAppDetailsDialog, 50L, false);
        // The value returned by delete becomes this callback's own result.
        return delete.invoke();
    }
}
