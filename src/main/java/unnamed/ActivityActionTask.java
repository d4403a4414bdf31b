/*
 * Runs one of two deferred actions picked by type, with first and second holding arguments that
 * are cast inside invoke. Type 0 takes a MainActivity and a screen name, and any other type takes
 * a count/size Pair and a Context.
 */
package unnamed;

import android.content.Context;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityActionTask implements Function0<Unit> {
    public final int type;
    public final Object first;
    public final Object second;

    public ActivityActionTask(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Unit invoke() {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            // Shows the back-stack dialog over the main content before sending the Navigate event
            // for the given screen.
            case 0:
                MainActivity mainActivity = (MainActivity) first;
                String screen = (String) second;
                mainActivity.showDialog(150L, R.id.mainActivityContent, R.id.onAppBackStackedDialog, 50L, false);
                NavigationViewModel navigationViewModel = mainActivity.getNavigationViewModel();
                navigationViewModel.events.send(new NavigationViewModel.Event.Navigate(screen));
                return Unit.INSTANCE;
            // Writes into the shared BIG_FILES enum constant, so every reader of that constant
            // sees the new count, byte amount and summary. For pair (3, 2048) the summary is "3",
            // a space, the file_s string, a comma and the formatted 2048.
            default:
                Pair pair = (Pair) first;
                Context context = (Context) second;
                ScanCategory2 duplicateVideosTask = ScanCategory2.BIG_FILES;
                duplicateVideosTask.count = ((Number) pair.getFirst()).intValue();
                duplicateVideosTask.amount = ((Number) pair.getSecond()).longValue();
                duplicateVideosTask.summary = pair.getFirst() + " " + context.getString(R.string.file_s) + ", " + SizeFormatter.format(((Number) pair.getSecond()).longValue());
                return Unit.INSTANCE;
        }
    }
}
