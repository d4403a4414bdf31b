/*
 * Click action that asks the main activity to navigate to the app-details dialog and then invokes
 * the stored callback, in that order.
 */
package unnamed;

import com.zenbevex.superapp.R$id;
import com.zenbevex.superapp.presentation.activity.MainActivity;

public final class ShowDialogAction implements Function0 {
    public final MainActivity activity;
    public final Callback callback;

    public ShowDialogAction(MainActivity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        this.activity.navigate(150L, R$id.mainActivityContent, R$id.appDetailsDialog, 50L, false);
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
