/*
 * Runs one of three callbacks on the stored target and the invoke argument, picked by the type
 * fixed at construction. Type 0 handles a scan category chosen in a DangerousAppsFragment. Type 1
 * reacts to a Recomposer effect job ending. Any other value hands the target and a Drawable to
 * n61.a. The target's class must match the type, or the cast throws ClassCastException.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsViewModel;

import java.util.concurrent.CancellationException;

public final class ActionInvoker2 implements Mapper {
    public final int type;
    public final Object target;

    public ActionInvoker2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int type = this.type;
        Object obj2 = this.target;
        switch (type) {
            case 0:
                DangerousAppsFragment dangerousAppsFragment = (DangerousAppsFragment) obj2;
                ScanCategory scanCategory = (ScanCategory) obj;
                // The event name carries the category id, so a category with id x logs
                // dapps_btn_x.
                Analytics.Companion.getInstance().logEvent("dapps_btn_" + scanCategory.id);
                DangerousAppsViewModel dangerousAppsViewModel = dangerousAppsFragment.viewModel;
                // The category is stored on the view model before the result screen opens; with no
                // view model this branch always ends in an exception.
                if (dangerousAppsViewModel != null) {
                    dangerousAppsViewModel.selectedCategory = scanCategory;
                    DangerousAppsFragment.showResult$default(dangerousAppsFragment, R.raw.dangerous_apps_find, scanCategory, 4);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                return Unit.INSTANCE;
            case 1:
                Recomposer recomposer = (Recomposer) obj2;
                Throwable cause = (Throwable) obj;
                CancellationException cancellation = CancellationUtils.create("Recomposer effect job completed", cause);
                // Holding recomposer.lock makes reading continuation and changing stateFlow one
                // step for any other code that locks the same object.
                synchronized (recomposer.lock) {
                    CancellableContinuation cancellableContinuation = recomposer.continuation;
                    // A waiting continuation moves the recomposer to ShuttingDown, is cancelled,
                    // and gets ShutdownAction registered on it; with none, the recomposer goes
                    // straight to ShutDown and keeps the exception as closeCause.
                    if (cancellableContinuation != null) {
                        MutableStateFlow mutableStateFlow = recomposer.stateFlow;
                        Recomposer.State state = Recomposer.State.ShuttingDown;
                        mutableStateFlow.setValue(null, state);
                        cancellableContinuation.cancel(cancellation);
                        recomposer.effectJob = null;
                        cancellableContinuation.invokeOnCancellation(new ShutdownAction(recomposer, cause));
                    } else {
                        recomposer.closeCause = cancellation;
                        MutableStateFlow mutableStateFlow2 = recomposer.stateFlow;
                        Recomposer.State state2 = Recomposer.State.ShutDown;
                        mutableStateFlow2.setValue(null, state2);
                    }
                }
                return Unit.INSTANCE;
            default:
                return yads.n61.a((yads.a71) obj2, (Drawable) obj);
        }
    }
}
