/*
 * Click callback with two branches chosen by the branch field: branch 0 retries a failed big-files
 * scan, and any other value opens the trash check dialog from the main activity. What target and
 * argument hold depends on the branch, so the casts must match it.
 */
package unnamed;

import com.zenbevex.superapp.R$id;
import com.zenbevex.superapp.R$raw;
import com.zenbevex.superapp.presentation.activity.MainActivity;

public final class ScanActionCallback implements Function0 {
    public final int branch;
    public final Object target;
    public final Object argument;

    public ScanActionCallback(int branch, Object target, Object argument) {
        this.branch = branch;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                FragmentMainBinding binding = (FragmentMainBinding) this.target;
                BigFilesFragment self = (BigFilesFragment) this.argument;
                EventTracker.track("flow", "big_files", Analytics.Companion.getInstance(), "scan_error_btn_retry");
                // Visibility 8 is View.GONE, so the hint is hidden before the new scan starts.
                binding.hintText.setVisibility(8);
                BigFilesFragment.startScan$default(self, R$raw.search_cleaner, null, 6);
                return Unit.INSTANCE;
            default:
                MainActivity activity = (MainActivity) this.target;
                DispatchingFunction0 callback = (DispatchingFunction0) this.argument;
                Analytics.Companion.getInstance().logEvent("check_trash_dialog_btn_check");
                // Navigation is requested before the callback runs, so the callback sees the
                // dialog already on its way.
                activity.navigate(150L, R$id.mainActivityContent, R$id.trashBinCheckTrashDialog, 50L, false);
                callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
