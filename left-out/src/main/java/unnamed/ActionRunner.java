/*
 * Runs one of three deferred actions chosen by kind when invoked, with data holding the object the
 * action works on. Kind 0 reloads the duplicate-videos fragment's view model and returns Unit; the
 * other kinds pass data to a static call and return its result.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ActionRunner implements Supplier {
    public final int kind;
    public final Object data;

    public ActionRunner(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                // Throws instead of reloading when the fragment's view model has not been set yet.
                DuplicateVideosViewModel viewModel = ((DuplicateVideosFragment)this.data).viewModel;
                if(viewModel != null) {
                    viewModel.reload();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            case 1: {
                return ServiceProvider.c3(((ServicesRegistry)this.data));
            }
            default: {
                return yads.qy2.r(((yads.qy2)this.data));
            }
        }
    }
}
