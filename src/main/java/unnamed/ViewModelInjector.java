/*
 * Injects dependencies into the app's screens. Each fragment inject method gives its target a new
 * ViewModelFactory built from a map of view model classes to providers. MainActivity instead
 * receives ready instances. The provider fields are assigned from outside and must be set before
 * any inject call, because createFactory copies whatever each field holds at that moment, null
 * included. Every fragment gets the same twenty-two mappings, so adding a view model takes both a
 * field and a put in createFactory.
 */
package unnamed;

import com.zenbevex.superapp.presentation.activity.MainActivity;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsViewModel;
import com.zenbevex.superapp.presentation.fragments.memory.MemoryAnalysisFragment;
import com.zenbevex.superapp.presentation.fragments.system.SystemViewModel;
import com.zenbevex.superapp.presentation.fragments.trusted.TrustedListFragment;
import com.zenbevex.superapp.presentation.fragments.trusted.TrustedListViewModel;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

public final class ViewModelInjector implements Injector {
   /**
    * Every provider field stays null until it is assigned from outside this class.
    */
   public Provider<FunctionPreparationViewModel> functionPreparationViewModelProvider;
   public Provider<TrashViewModel> trashViewModelProvider;
   /**
    * Declared as a concrete provider class instead of Provider, yet stored in the same Provider
    * map, so the class must implement Provider.
    */
   public PayWallViewModelProvider payWallViewModelProvider;
   public Provider<DuplicatePhotosViewModel> duplicatePhotosViewModelProvider;
   public Provider<DuplicateVideosViewModel> duplicateVideosViewModelProvider;
   public Provider<DuplicateContactsViewModel> duplicateContactsViewModelProvider;
   public Provider<SetupViewModel> setupViewModelProvider;
   public Provider<StartingSetupViewModel> startingSetupViewModelProvider;
   /**
    * Not put in the factory map; only the MainActivity injection reads this field and the next
    * one.
    */
   public Provider<BillingManager> billingManagerProvider;
   public Provider<MediationWaterfall> adsManagerProvider;
   public Provider<HomeViewModel> homeViewModelProvider;
   public Provider<SettingsViewModel> settingsViewModelProvider;
   public Provider<JunkViewModel> junkViewModelProvider;
   public Provider<SystemViewModel> systemViewModelProvider;
   /**
    * A concrete provider class, registered for AppsManagerViewModel in the factory map.
    */
   public AppsManagerViewModelProvider appsManagerViewModelProvider;
   public Provider<MemoryAnalysisViewModel> memoryAnalysisViewModelProvider;
   public Provider<ScreenShotsViewModel> screenShotsViewModelProvider;
   /**
    * A DualProviderFactory, registered for StorageScanViewModel.
    */
   public DualProviderFactory storageScanViewModelProvider;
   public Provider<DangerousAppsViewModel> dangerousAppsModelProvider;
   public Provider<GeneralSettingsViewModel> generalSettingsViewModelProvider;
   /**
    * A concrete provider class, registered for TipsViewModel.
    */
   public TipsViewModelProvider tipsViewModelProvider;
   public Provider<QuickScanViewModel> quickScanViewModelProvider;
   public Provider<PushScreenViewModel> pushScreenViewModelProvider;
   public Provider<TrustedListViewModel> trustedListViewModelProvider;

   /**
    * Each fragment injection builds a new factory, so fragments never share a factory instance,
    * and the providers are read at the time of the call.
    */
   @Override
   public final void inject(TrustedListFragment target) {
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(StartingSetupFragment target) {
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(MemoryAnalysisFragment target) {
      target.viewModelFactory = createFactory();
   }

   /**
    * This fragment gets the full map; TipsViewModel in it comes from tipsViewModelProvider.
    */
   @Override
   public final void inject(PersonalizedTipsFragment target) {
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(PayWallFragment target) {
      // PayWallViewModel in the map comes from payWallViewModelProvider, one of the concrete
      // provider classes.
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(JunkFragment target) {
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(MainActivity target) {
      // MainActivity receives instances taken from the providers at injection time, not a factory.
      // A null provider throws NullPointerException here. The remote config and the consent
      // helper need the activity itself: MainActivity.startAds makes them.
      target.billingManager = billingManagerProvider.get();
      target.adsManager = adsManagerProvider.get();
   }

   @Override
   public final void inject(DuplicatePhotosFragment target) {
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(HomeFragment target) {
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(DuplicateVideosFragment target) {
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(TrashFragment target) {
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(QuickScanFragment target) {
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(ScanPreparationFragment target) {
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(ScreenShotsFragment target) {
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(SettingsFragment target) {
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(AppsManagerFragment target) {
      // AppsManagerViewModel in the map comes from appsManagerViewModelProvider.
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(SystemFragment target) {
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(DangerousAppsFragment target) {
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(DuplicateContactsFragment target) {
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(GeneralSettingsFragment target) {
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(SetupFragment target) {
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(PushScreenFragment target) {
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(BigFilesFragment target) {
      target.viewModelFactory = createFactory();
   }

   /**
    * Rebuilds the map on every call. HashMap accepts null values, so an unset provider field is
    * registered here without error.
    */
   public final ViewModelFactory createFactory() {
      Map<Class<?>, Provider<?>> builder = new HashMap<>();
      // Keys are view model classes. A repeated key would keep only the later provider, so each
      // class is put once.
      builder.put(HomeViewModel.class, this.homeViewModelProvider);
      builder.put(SettingsViewModel.class, this.settingsViewModelProvider);
      builder.put(JunkViewModel.class, this.junkViewModelProvider);
      builder.put(SystemViewModel.class, this.systemViewModelProvider);
      builder.put(AppsManagerViewModel.class, this.appsManagerViewModelProvider);
      builder.put(MemoryAnalysisViewModel.class, this.memoryAnalysisViewModelProvider);
      builder.put(ScreenShotsViewModel.class, this.screenShotsViewModelProvider);
      builder.put(StorageScanViewModel.class, this.storageScanViewModelProvider);
      builder.put(DangerousAppsViewModel.class, this.dangerousAppsModelProvider);
      builder.put(GeneralSettingsViewModel.class, this.generalSettingsViewModelProvider);
      builder.put(TipsViewModel.class, this.tipsViewModelProvider);
      builder.put(QuickScanViewModel.class, this.quickScanViewModelProvider);
      builder.put(FunctionPreparationViewModel.class, this.functionPreparationViewModelProvider);
      builder.put(TrashViewModel.class, this.trashViewModelProvider);
      builder.put(PayWallViewModel.class, this.payWallViewModelProvider);
      builder.put(DuplicatePhotosViewModel.class, this.duplicatePhotosViewModelProvider);
      builder.put(DuplicateVideosViewModel.class, this.duplicateVideosViewModelProvider);
      builder.put(DuplicateContactsViewModel.class, this.duplicateContactsViewModelProvider);
      builder.put(SetupViewModel.class, this.setupViewModelProvider);
      builder.put(StartingSetupViewModel.class, this.startingSetupViewModelProvider);
      builder.put(PushScreenViewModel.class, this.pushScreenViewModelProvider);
      builder.put(TrustedListViewModel.class, this.trustedListViewModelProvider);
      // The map built here is passed straight to the ViewModelFactory constructor.
      return new ViewModelFactory(builder);
   }
}
