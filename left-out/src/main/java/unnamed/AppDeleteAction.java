package unnamed;

import com.zenbevex.superapp.R$id;
import com.zenbevex.superapp.presentation.activity.MainActivity;

public final class AppDeleteAction implements Supplier {
    public final MainActivity activity;
    public final PendingAction onDone;

    public AppDeleteAction(MainActivity activity, PendingAction onDone) {
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        int state = MainActivity.sharedState;
        // The flag is set before the dialog is hidden and before onDone runs.
        AppsManagerState.deleteRequested = true;
        int mainActivityContent = R$id.mainActivityContent;
        int appDetailsDialog = R$id.appDetailsDialog;
        activity.hideDialog(150L, mainActivityContent, appDetailsDialog, 50L, false);
        Analytics.Companion.getInstance().logEvent("appsmanager_btn_delete");
        // onDone runs only after the analytics event has been logged.
        onDone.invoke();
        return Unit.INSTANCE;
    }
}
