/*
 * Zero-argument action whose kind picks one UI step: advancing the big-files size category, the
 * home premium button, a junk-clean progress check, scheduling memory analysis on the main
 * activity, or closing the system dialog. Three other kinds delegate to static helpers. Each
 * branch casts target to its own type, so kind and target must be created together.
 */
package unnamed;

import androidx.activity.ComponentActivity;

import com.zenbevex.superapp.presentation.activity.MainActivity;

import java.lang.ref.WeakReference;

public final class MainActionTask implements Supplier {
    public final int kind;
    public final Object target;

    public MainActionTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // Read only by kind 3, which returns it while cleaning is in progress.
        boolean flag = true;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((BigFilesFragment) target).showNextSizeCategory();
                return Unit.INSTANCE;
            case 1:
                return ComponentActivity.c((ComponentActivity) target);
            case 2:
                {
                    HomeFragment home = (HomeFragment) target;
                    Analytics.Companion.getInstance().logEvent("premium_btn_main");
                    AppsManagerViewModel viewModel = home.viewModel;
                    // An unset viewModel throws an uninitialized-property error; the throw null
                    // after it only marks the branch as ending.
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    PremiumDirection signal = new PremiumDirection();
                    ViewEvent viewEvent = new ViewEvent(signal, true);
                    // The premium button first logs premium_btn_main and then emits a view event
                    // that wraps a premium navigation signal.
                    viewModel.events.emit(viewEvent);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    JunkViewModel viewModel = ((JunkFragment) target).viewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    // Returns true only while the clean status is PROGRESS, and false for any
                    // other status.
                    return viewModel.cleanData.status.getValue() != CleanState.ProcessState.PROGRESS ? false : flag;
                }
            case 4:
                {
                    MemoryAnalysisFragment fragment = (MemoryAnalysisFragment) target;
                    DispatchFunction2 dispatch = new DispatchFunction2(fragment, 4);
                    // The weak reference is read at once, so it only guards against a null main
                    // activity; with no activity nothing is scheduled.
                    MainActivity activity = (MainActivity) new WeakReference(fragment.getMainActivity()).get();
                    if (activity != null) {
                        activity.runTask(new ActivityTask(fragment, activity, dispatch));
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    SystemFragment dialog = (SystemFragment) target;
                    // While a clean is running the dialog is dismissed with the back-pressed
                    // reason; otherwise it simply closes.
                    if (dialog.isCleanRunning) {
                        dialog.dismissWith(CleanExitReason.ON_BACK_PRESSED);
                    } else {
                        dialog.close();
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                return yads.tp0.M((yads.tp0) target);
            default:
                return yads.vc1.b((yads.vc1) target);
        }
    }
}
