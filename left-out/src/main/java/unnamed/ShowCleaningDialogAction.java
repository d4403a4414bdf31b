/*
 * Shows the stop-cleaning dialog in the main activity. It first starts the dialog animation over
 * the main content, then sends a Show command with the stored string to the activity's dialog
 * dispatcher.
 */
package unnamed;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;

public final class ShowCleaningDialogAction implements Supplier {
    public final MainActivity activity;
    public final String payload;

    public ShowCleaningDialogAction(MainActivity mainActivity, String str) {
        this.activity = mainActivity;
        this.payload = str;
    }

    @Override // unnamed.Supplier
    public final Object invoke() {
        int contentId = R.id.mainActivityContent;
        int dialogId = R.id.stopCleaningDialog;
        int stateCode = MainActivity.stateCode;
        MainActivity mainActivity = this.activity;
        mainActivity.animateDialog(150L, contentId, dialogId, 50L, false);
        DialogHost dialogs = mainActivity.getDialogs();
        // The command is dispatched only after the animation call has been made.
        dialogs.dispatcher.dispatch(new DialogHost.Command.Show(this.payload));
        return Unit.INSTANCE;
    }
}
