package unnamed;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Close in the system-app notice (kind 5, the only kind the app builds): closes the notice. */
public final class ActivityAction implements Function0<Unit> {
    public final MainActivity activity;
    public final int kind;

    public ActivityAction(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        activity.showDialog(150L, R.id.mainActivityContent, R.id.systemAppDetailsDialog, 50L, false);
        return Unit.INSTANCE;
    }
}
