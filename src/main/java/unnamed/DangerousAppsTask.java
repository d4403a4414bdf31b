/*
 * Runs one of two actions chosen by variant: 0 shows the disable-widget dialog over the main
 * activity content and then invokes a callback, and any other value records a dangerous-app count
 * on the shared DANGEROUS_APPS scan category.
 */
package unnamed;

import android.content.Context;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DangerousAppsTask implements Function0<Unit> {
    public final int variant;
    public final Object first;
    public final Object second;

    public DangerousAppsTask(int i, Object obj, Object obj2) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Unit invoke() {
        int i = this.variant;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                MainActivity mainActivity = (MainActivity) obj2;
                Function0<?> callback = (Function0<?>) obj;
                int mainActivityContent = R.id.mainActivityContent;
                int disableWidgetDialog = R.id.disableWidgetDialog;
                // The callback is invoked right after showDialog returns, not from a dialog event.
                mainActivity.showDialog(150L, mainActivityContent, disableWidgetDialog, 50L, false);
                callback.invoke();
                return Unit.INSTANCE;
            default:
                // first must be an Integer and second a Context, or the casts throw
                // ClassCastException.
                int found = (Integer) obj2;
                Context context = (Context) obj;
                ScanCategory2 category = ScanCategory2.DANGEROUS_APPS;
                // Both count and amount hold the number of dangerous apps. None yields zero for both
                // and marks the tip done.
                category.enabled = found == 0;
                // These fields live on a shared static category, so every reader of DANGEROUS_APPS
                // sees the update; e.g. 3 found sets enabled to false and both count and amount to
                // 3.
                category.count = found;
                category.amount = found;
                String threatsLabel = context.getString(R.string.potential_threats);
                // The label and count are joined with ": ".
                category.summary = threatsLabel + ": " + found;
                return Unit.INSTANCE;
        }
    }
}
