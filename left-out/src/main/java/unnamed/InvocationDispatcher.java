/*
 * Dispatches by kind to one of four actions on the stored target and returns what the chosen
 * action returns. Kind 0 forwards a menu click to the duplicate-videos view model and returns
 * Unit. Kinds 1 and 2 delegate to static helpers on an ad-viewer handler and a services registry,
 * and any other kind delegates to a yads.qy2 helper.
 */
package unnamed;

import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class InvocationDispatcher implements Supplier {
    public final int kind;
    public final Object target;

    public InvocationDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = kind;
        Object obj = target;

        switch (i) {
            case 0:
                final DuplicateVideosFragment videosFragment = (DuplicateVideosFragment) obj;
                DuplicateVideosViewModel duplicateVideosViewModel = videosFragment.viewModel;
                // A missing view model goes through the uninitialized-property error, so
                // handleMenuClick runs only with a model present.
                if (duplicateVideosViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                duplicateVideosViewModel.handleMenuClick();
                return Unit.INSTANCE;
            case 1:
                final HandleInvocationsFromAdViewer handler = (HandleInvocationsFromAdViewer) obj;
                return HandleInvocationsFromAdViewer.B(handler);
            case 2:
                final ServicesRegistry servicesRegistry = (ServicesRegistry) obj;
                return ServiceProvider.Y(servicesRegistry);
            // Negative kinds and kinds above 2 all fall here, so the target must then be a
            // yads.qy2.
            default:
                final yads.qy2 scope = (yads.qy2) obj;
                return yads.qy2.w2(scope);
        }
    }
}
