/*
 * Runs one of several no-argument actions on a stored target, chosen by the type code given at
 * construction. Each branch casts the target to the class it expects, so a mismatched type and
 * target fail with ClassCastException only when invoke runs.
 */
package unnamed;

import com.zenbevex.superapp.presentation.customView.password.PasswordScreenView;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class DispatchingFunction0 implements Supplier {

    public DispatchingFunction0(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }
   public final int type;
   public final Object target;
   @Override
   public final Object invoke() {
      // Types 0 to 5 have their own branches, and any other value falls through and treats the
      // target as a ClickActionTask.
      switch (this.type) {
         case 0: {
            BigFilesFragment fragment = (BigFilesFragment) this.target;
            BigFilesAdapter adapter = fragment.adapter;
            // The adapter may not exist yet, so it is made non-selectable only when present, while
            // selection mode is turned off either way.
            if (adapter != null) {
               adapter.setSelectable(false);
            }
            fragment.setSelectionMode(false);
            return Unit.INSTANCE;
         }
         case 1: {
            DangerousAppsFragment fragment = (DangerousAppsFragment) this.target;
            // The analytics event is logged before onContinue runs, so it is recorded even if
            // onContinue throws.
            AnalyticsLogger.Companion.getInstance().logEvent("dapps_btn_continue");
            fragment.onContinue();
            return Unit.INSTANCE;
         }
         case 2: {
            HomeViewModel viewModel = ((HomeFragment) this.target).viewModel;
            NavigationCommand command = new NavigationCommand(NavigationTarget.PRIMARY);
            SingleEvent event = new SingleEvent(command, true);
            viewModel.events.send(event);
            return Unit.INSTANCE;
         }
         case 3: {
            ((PasswordScreenView) this.target).setMode(2);
            return Unit.INSTANCE;
         }
         case 4: {
            return ServiceProvider.w1((ServicesRegistry) this.target);
         }
         case 5: {
            ((SettingsItem) this.target).onClick.invoke();
            return Unit.INSTANCE;
         }
      }
      ((ClickActionTask) this.target).invoke();
      return Unit.INSTANCE;
   }
}
