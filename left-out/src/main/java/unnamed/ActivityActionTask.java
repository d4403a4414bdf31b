package unnamed;

import android.content.Context;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;

/**
 * Behaviour depends on type. Type 0 hides the back-stack dialog and navigates to the screen in
 * second. Any other type reads first as a (count, size) pair and second as a Context, and fills
 * the BIG_FILES entry.
 */
public final class ActivityActionTask implements Supplier {
    public final int type;
    public final Object first;
    public final Object second;

    public ActivityActionTask(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0:
                MainActivity mainActivity = (MainActivity) first;
                String screen = (String) second;
                mainActivity.hideDialog(150L, R.id.mainActivityContent, R.id.onAppBackStackedDialog, 50L, false);
                NavigationViewModel navigationViewModel = mainActivity.getNavigationViewModel();
                navigationViewModel.events.send(new NavigationViewModel.Event.Navigate(screen));
                return Unit.INSTANCE;
            default:
                Pair pair = (Pair) first;
                Context context = (Context) second;
                DuplicateVideosTask duplicateVideosTask = DuplicateVideosTask.BIG_FILES;
                duplicateVideosTask.count = ((Number) pair.first).intValue();
                duplicateVideosTask.totalSize = ((Number) pair.second).longValue();
                // Example: a pair of (3, size) gives "3 " + the file_s string + ", " + the
                // formatted size.
                duplicateVideosTask.description = pair.first + " " + context.getString(R.string.file_s) + ", " + ((SizeFormatter) null).format(((Number) pair.second).longValue());
                return Unit.INSTANCE;
        }
    }
}
