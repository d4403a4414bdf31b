/*
 * Holds callbacks for several screens and services: kind picks the branch, and target supplies the
 * object that branch casts to. Kind 0 leaves big-files selection mode, kind 1 reports whether
 * progress is nearly complete, and the remaining kinds return a static helper's result for target.
 */
package unnamed;

import android.widget.ProgressBar;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

// Runs one of several captured actions, selected by kind
public final class ProgressLambda implements Function0 {
    public final int kind;
    public final Object target;

    public ProgressLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                BigFilesFragment fragment = (BigFilesFragment) target;
                BigFilesAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.setSelectionMode(false);
                }
                fragment.updateSelectionMode(false);
                return Unit.a;
            }
            case 1: {
                ProgressFragment fragment = (ProgressFragment) target;
                // Stays false when the binding is null or the bar's maximum is not positive, so a
                // screen without a view never reports completion.
                boolean almostDone = false;
                ProgressBinding binding = fragment.binding;
                if (binding != null) {
                    ProgressBar progressBar = binding.progressBar;
                    // The later check cross-multiplies instead of dividing. With max 200, current
                    // 198 gives 19800 >= 19800, which is true, while 197 gives 19700, which is
                    // false. The long factors keep the products from overflowing int.
                    if (progressBar.getMax() > 0) {
                        ProgressViewModel viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            Intrinsics.h("viewModel");
                            throw null;
                        }
                        // True once progress reaches at least 99% of the maximum
                        if (viewModel.progress.current * 100L >= progressBar.getMax() * 99L) {
                            almostDone = true;
                        }
                    }
                }
                return almostDone;
            }
            case 2:
                return (ServiceProvider.I1((ServicesRegistry) target));
            case 3:
                return yads.tp0.e((yads.tp0) target);
            case 4:
                return yads.xn2.j((yads.xn2) target);
            default:
                return yads.zm2.j((yads.zm2) target);
        }
    }
}
