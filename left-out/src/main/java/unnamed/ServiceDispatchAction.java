/*
 * Returns a value computed from one stored target, picked by the type fixed at construction. Type
 * 0 reports whether a BigFilesFragment scan is nearly complete. Types 1 through 6 and any other
 * value each hand the target to one static helper.
 */
package unnamed;

import android.widget.ProgressBar;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ServiceDispatchAction implements Supplier {
    public final int type;
    public final Object target;

    public ServiceDispatchAction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                BigFilesFragment bigFilesFragment = (BigFilesFragment) obj;
                FragmentBigFilesBinding fragmentBigFilesBinding = bigFilesFragment.binding;
                // Stays false when there is no binding or the progress bar maximum is 0 or less.
                boolean nearlyComplete = false;
                if (fragmentBigFilesBinding != null) {
                    ProgressBar progressBar = fragmentBigFilesBinding.progressBar;
                    if (progressBar.getMax() > 0) {
                        BigFilesViewModel bigFilesViewModel = bigFilesFragment.viewModel;
                        // The view model is needed only past those checks; if it is missing then,
                        // an exception is always thrown.
                        if (bigFilesViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        // Treated as done once at least 99% of the maximum is reached.
                        if (bigFilesViewModel.scanController.scannedCount * 100L >= progressBar.getMax() * 99L) {
                            nearlyComplete = true;
                        }
                    }
                }
                return Boolean.valueOf(nearlyComplete);
            case 1:
                return ServiceProvider.l1((ServicesRegistry) obj);
            case 2:
                return yads.ga1.d((yads.ga1) obj);
            case 3:
                return yads.rl5.a((yads.rl5) obj);
            case 4:
                return yads.tp0.u((yads.tp0) obj);
            case 5:
                return yads.vn2.j((yads.vn2) obj);
            case 6:
                return yads.xn2.i((yads.xn2) obj);
            default:
                return yads.zm2.g((yads.zm2) obj);
        }
    }
}
