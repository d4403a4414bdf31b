/*
 * Deferred action that, when invoked, shows the back-stacked dialog in the main activity's content
 * area, then launches a task that carries the stored payload, and returns Unit.
 */
package unnamed;

import com.zenbevex.superapp.R$id;
import com.zenbevex.superapp.presentation.activity.MainActivity;
import com.zenbevex.superapp.presentation.activity.MainActivity$AppBackStackedTask;

public final class ShowActivityDialogAction implements Supplier {
    public final MainActivity activity;
    public final String payload;

    public ShowActivityDialogAction(MainActivity mainActivity, String str) {
        this.activity = mainActivity;
        this.payload = str;
    }

    @Override
    public final Object invoke() {
        MainActivity activity = this.activity;
        activity.showDialog(150L, R$id.mainActivityContent, R$id.onAppBackStackedDialog, 50L, false);
        MainActivity.launchTask(activity, new MainActivity$AppBackStackedTask(activity, payload));
        return Unit.INSTANCE;
    }
}
