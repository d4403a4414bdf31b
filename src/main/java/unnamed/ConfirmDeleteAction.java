/*
 * Runs the Delete button of the dangerous-app confirmation as a () -> Unit callback. It logs an
 * analytics event tagged with the category, closes the dialog through the activity, and then runs
 * the delete callback, returning its result.
 */
package unnamed;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Delete in the dangerous-apps delete confirmation (kind 0, the only kind the app builds): closes
 * the dialog, then [delete] uninstalls the app.
 */
public final class ConfirmDeleteAction implements Function0<Unit> {
    public final int kind;
    public final MainActivity activity;
    public final ScanCategory category;
    public final Function0<Unit> delete;

    public ConfirmDeleteAction(int kind, MainActivity activity, ScanCategory category, Function0<Unit> delete) {
        this.kind = kind;
        this.activity = activity;
        this.category = category;
        this.delete = delete;
    }

    @Override
    public final Unit invoke() {
        // A null category is logged as the text "null", because String.valueOf receives a null
        // object.
        Analytics.Companion.getInstance().logEvent("dapps_delete_dialog_btn_delete",
                Collections.singletonMap("category", String.valueOf(category != null ? category.id : null)));
        activity.showDialog(150L, R.id.mainActivityContent, R.id.dangerAppDeleteDialog, 50L, false);
        // The dialog is closed before delete runs, so whatever delete shows next is not covered by
        // the confirmation.
        return delete.invoke();
    }
}
