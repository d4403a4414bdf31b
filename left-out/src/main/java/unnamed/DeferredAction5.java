/*
 * A Supplier that runs one deferred screen action chosen by kind, with the target cast to that
 * kind's type. The actions are refreshing the big-files list, starting memory analysis, running a
 * dispatch function, a callback check on the password screen, a services-registry lookup,
 * observing the setup screen, and requesting permissions on the system screen.
 */
package unnamed;

import com.zenbevex.superapp.presentation.customView.password.PasswordScreenView;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.lang.ref.WeakReference;

public final class DeferredAction5 implements Supplier {

    public final int kind;
    public final Object target;

    public DeferredAction5(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((BigFilesFragment) target).refreshList();
                return xl7.a;
            case 1:
                // The home fragment is held weakly, so the action doesn't keep it alive. If it has
                // already been collected, nothing starts.
                HomeFragment homeFragment = (HomeFragment) ((WeakReference) target).get();
                if (homeFragment != null) {
                    new FunctionStarter(FunctionConfig.MEMORY_ANALYSIS, homeFragment.getMainActivity(), "manalysis", false, null, 120).start();
                }
                return xl7.a;
            case 2:
                ((DispatchFunction2) target).invoke();
                return xl7.a;
            case 3:
                PasswordScreenView screenView = (PasswordScreenView) target;
                // getClass() throws NullPointerException when no callback is set; otherwise this
                // case has no effect.
                screenView.callback.getClass();
                return xl7.a;
            case 4:
                return ServiceProvider.G((ServicesRegistry) target);
            case 5:
                SetupFragment setupFragment = (SetupFragment) target;
                // The observer is a DeferredCallback with kind 4 that is bound to the same setup
                // fragment.
                ViewModelObserver.observe(setupFragment, new DeferredCallback(setupFragment, 4));
                return xl7.a;
            default:
                SystemFragment systemFragment = (SystemFragment) target;
                // The next-button event is tracked before the permission request, so it is
                // recorded even if the request never completes.
                Analytics.holder.get().track("fake_system_result_btn_next");
                systemFragment.requestPermissions();
                return xl7.a;
        }
    }
}
