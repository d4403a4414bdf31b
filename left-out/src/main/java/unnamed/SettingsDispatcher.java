/*
 * Supplier that dispatches by kind to four actions. It can log the dangerous-apps continue event
 * and report usage, or return a service registry lookup. It can log the settings premium tap and
 * send a navigation event to the premium screen. Otherwise it answers whether the system scan is
 * in progress.
 */
package unnamed;

import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.presentation.fragments.system.SystemViewModel;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class SettingsDispatcher implements Supplier {
   public final int kind;
   public final Object receiver;

   public SettingsDispatcher(Object receiver, int kind) {
      this.kind = kind;
      this.receiver = receiver;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         DangerousAppsFragment dangerousAppsFragment = (DangerousAppsFragment)this.receiver;
         Analytics.holder.instance().logEvent("dapps_btn_continue");
         dangerousAppsFragment.reportUsage();
         return Unit.INSTANCE;
      case 1:
         ServicesRegistry registry = (ServicesRegistry)this.receiver;
         return ServiceProvider.m0(registry);
      case 2:
         SettingsFragment settingsFragment = (SettingsFragment)this.receiver;
         Analytics.holder.instance().logEvent("settings_btn_premium");
         BaseViewModel vm = settingsFragment.viewModel;
         // A missing viewModel throws instead of returning a value.
         if (vm == null) {
            Intrinsics.throwUninitialized("viewModel");
            throw null;
         }
         // The event pairs the premium destination with true and goes through the view model's
         // navigationEvents channel, not through direct navigation.
         PremiumDestination destination = new PremiumDestination();
         NavigationEvent event = new NavigationEvent(destination, true);
         vm.navigationEvents.send(event);
         return Unit.INSTANCE;
      default:

         SystemViewModel systemViewModel = ((SystemFragment)this.receiver).viewModel;
         if (systemViewModel == null) {
            Intrinsics.throwUninitialized("viewModel");
            throw null;
         }

         // Returns Boolean true only when the current scan status is PROGRESS; IDLE or any other
         // status gives false.
         return systemViewModel.scanHolder.status.current() == ScanProcessor.ScanStatus.PROGRESS ? true : false;

      }
   }
}
