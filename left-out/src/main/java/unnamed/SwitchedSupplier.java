/*
 * Performs one of six unrelated actions chosen by kind, casting the captured source to whatever
 * that action needs. The actions are: return a big-files scan state, start the trash function from
 * a home fragment that is still alive, send action 2 to a paywall view model, pass a services
 * registry to a static call, compile a statement's query, or delegate to a static call.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.lang.ref.WeakReference;

public final class SwitchedSupplier implements Supplier {
    public final int kind;
    public final Object source;

    public SwitchedSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                // A view model that is still null ends in an exception instead of returning the
                // state.
                StorageScanViewModel viewModel = ((BigFilesFragment) obj).viewModel;
                if (viewModel != null) {
                    return viewModel.scanController.state;
                }

                Intrinsics.h("viewModel");
                throw null;

            case 1:
                // The fragment is held weakly. If it has already been collected, nothing is logged
                // or started, and unit is still returned.
                BaseFragment baseFragment = (HomeFragment) ((WeakReference) obj).get();
                if (baseFragment != null) {
                    Analytics.holder.get().logEvent("informer_trash_click");
                    new FunctionStarter(FunctionConfig.TRASH, baseFragment.getMainActivity(), null, false, null, 124).start();
                }
                return Unit.a;
            case 2:
                ((PayWallFragment) obj).getViewModel().onAction(2);
                return Unit.a;

            case 3:
                return ServiceProvider.S2((ServicesRegistry) obj);

            case 4:
                SharedStatement sharedStatement = (SharedStatement) obj;
                // The query text is built on every invoke and compiled again each time; nothing is
                // cached here.
                String queryStatement = sharedStatement.createQuery();
                return sharedStatement.database.compileStatement(queryStatement);

            // Kind 5 and any other kind not listed above land here.
            default:
                return yads.tp0.Q((yads.tp0) obj);
        }
    }
}
