/*
 * Shows a dialog through the main activity, passing the mainActivityContent and appDetailsDialog
 * ids with fixed values 150 and 50 and false. It then logs appsmanager_btn_delete with no
 * parameters and finally runs onDone, so onDone runs only after both earlier steps return.
 */
package unnamed;

import com.zenbevex.superapp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.zenbevex.superapp.presentation.activity.MainActivity;

public final class AppDeleteAction implements Function0<Unit> {
    public final MainActivity activity;
    public final Function0<Unit> onDone;

    public AppDeleteAction(MainActivity activity, Function0<Unit> onDone) {
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public final Unit invoke() {
        int mainActivityContent = R.id.mainActivityContent;
        int appDetailsDialog = R.id.appDetailsDialog;
        activity.showDialog(150L, mainActivityContent, appDetailsDialog, 50L, false);
        Analytics.Companion.getInstance().logEvent("appsmanager_btn_delete", java.util.Collections.emptyMap());
        onDone.invoke();
        return Unit.INSTANCE;
    }
}
