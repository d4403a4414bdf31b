/*
 * When invoked, asks the activity to animate a swap between its main content view and its
 * delete-request dialog view, then runs the given completion supplier.
 */
package unnamed;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;

public final class MainContentTransition implements Supplier {
    public final MainActivity activity;
    public final Supplier onComplete;

    public MainContentTransition(MainActivity activity, Supplier supplier) {
        this.activity = activity;
        this.onComplete = supplier;
    }

    @Override
    public final Object invoke() {
        MainActivity activity = this.activity;
        int contentId = R.id.mainActivityContent;
        int dialogId = R.id.deleteRequestDialog;
        int flags = MainActivity.TRANSITION_FLAGS;
        activity.animateSwap(150L, contentId, dialogId, 50L, false);
        // onComplete runs as soon as animateSwap returns, and its result is discarded.
        onComplete.invoke();
        return Unit.a;
    }
}
