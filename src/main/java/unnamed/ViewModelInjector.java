package unnamed;

import com.zenbevex.superapp.presentation.activity.MainActivity;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsViewModel;
import com.zenbevex.superapp.presentation.fragments.memory.MemoryAnalysisFragment;
import com.zenbevex.superapp.presentation.fragments.system.SystemViewModel;
import com.zenbevex.superapp.presentation.fragments.trusted.TrustedFragment;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * Field injection: every provider field must be assigned from outside before any inject call.
 */
public final class ViewModelInjector implements Injector {
   public Provider<BillingManager> billingManagerProvider;
   public Provider<MediationWaterfall> adsManagerProvider;

   /**
    * Each fragment injection builds a fresh factory, so factories are never shared between
    * fragments.
    */
   @Override
   public final void inject(MainActivity target) {
      // MainActivity receives instances taken from the providers at injection time, not a factory.
      // A null provider throws NullPointerException here. The remote config and the consent
      // helper need the activity itself: MainActivity.startAds makes them.
      target.billingManager = billingManagerProvider.get();
      target.adsManager = adsManagerProvider.get();
   }

   /**
    * Maps each view model class to its provider. A fragment whose view model class has no entry
    * here cannot get it from this factory.
    */
   public final ViewModelFactory createFactory() {
      Map<Class<?>, Provider<?>> builder = new HashMap<>();
      return new ViewModelFactory(builder);
   }
}
