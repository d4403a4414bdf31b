/*
 * Closes the dangerous-app delete confirmation by asking the activity's showDialog for that
 * dialog's view id, packaged as a Kotlin () -> Unit callback.
 */
package unnamed;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Cancel in the dangerous-apps delete confirmation (kind 2, the only kind the app builds). */
public final class CloseDialogAction implements Function0<Unit> {
    public final MainActivity activity;
    public final int kind;

    public CloseDialogAction(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        // Same call and arguments as in ConfirmDeleteAction, so Cancel closes the dialog exactly
        // as Delete does, only without running a delete.
        activity.showDialog(150L, R.id.mainActivityContent, R.id.dangerAppDeleteDialog, 50L, false);
        return Unit.INSTANCE;
    }
}
