/*
 * Opens the stop-cleaning dialog in the main activity's content area. It then sends a
 * StopCleaningDialogShown event carrying the message on the activity's event channel, so the event
 * always follows the request to open the dialog.
 */
package unnamed;

import com.zenbevex.superapp.R$id;
import com.zenbevex.superapp.presentation.activity.MainActivity;

public final class ShowCleaningDialogAction2 implements Supplier {
    public final MainActivity activity;
    public final String message;

    public ShowCleaningDialogAction2(MainActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        int contentId = R$id.mainActivityContent;
        int dialogId = R$id.stopCleaningDialog;
        int dialogRequest = MainActivity.DIALOG_REQUEST;
        MainActivity mainActivity = this.activity;
        // 0x96L is 150, the same first value that the trash dialog opener passes.
        mainActivity.openDialog(0x96L, contentId, dialogId, 50L, false);
        MainEvents mainEvents = mainActivity.getMainEvents();
        mainEvents.channel.send(new MainEvents.Event.StopCleaningDialogShown(this.message));
        return Unit.INSTANCE;
    }
}
