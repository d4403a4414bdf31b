package unnamed;

import com.zenbevex.superapp.presentation.activity.MainActivity;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsViewModel;
import com.zenbevex.superapp.presentation.fragments.system.SystemViewModel;
import com.zenbevex.superapp.presentation.fragments.trusted.TrustedFragment;

/**
 * Field injection: every provider field must be assigned from outside before any inject call.
 */
public final class ViewModelInjector implements Injector {
   public ScanResultViewModelProvider scanResultViewModelProvider;
   public FunctionPreparationViewModelProvider functionPreparationViewModelProvider;
   public NotificationsViewModelProvider notificationsViewModelProvider;
   public TrashViewModelProvider trashViewModelProvider;
   public PayWallViewModelProvider payWallViewModelProvider;
   public DuplicatePhotosViewModelProvider duplicatePhotosViewModelProvider;
   public DuplicateVideosViewModelProvider duplicateVideosViewModelProvider;
   public DuplicateContactsViewModelProvider duplicateContactsViewModelProvider;
   public SetupViewModelProvider setupViewModelProvider;
   public StartingSetupViewModelProvider startingSetupViewModelProvider;
   public PromoViewModelProvider promoViewModelProvider;
   public InstanceProvider<BillingManager> billingManagerProvider;
   public InstanceProvider<DeferredValue<RemoteConfig>> lazyRemoteConfigProvider;
   public InstanceProvider<RemoteConfig> remoteConfigProvider;
   public InstanceProvider<AdsManager> adsManagerProvider;
   public InstanceProvider<ConsentManager> consentManagerProvider;
   public OnboardingViewModelProvider onboardingViewModelProvider;
   public OwnerViewModelProvider ownerProvider;
   public FirstScanViewModelProvider firstScanViewModelProvider;
   public HomeViewModelProvider homeViewModelProvider;
   public SettingsViewModelProvider settingsViewModelProvider;
   public JunkViewModelProvider junkViewModelProvider;
   public SystemViewModelProvider systemViewModelProvider;
   public AppsManagerViewModelProvider appsManagerViewModelProvider;
   public MemoryAnalysisViewModelProvider memoryAnalysisViewModelProvider;
   public StatsProvider statsProvider;
   public LimitsProvider limitsProvider;
   public FeatureFlagsProvider featureFlagsProvider;
   public FeatureStateProvider featureStateProvider;
   public AppDataProvider appDataProvider;
   public ScreenshotsViewModelProvider screenShotsViewModelProvider;
   public StorageScanViewModelProvider storageScanViewModelProvider;
   public DangerousAppsViewModelProvider dangerousAppsModelProvider;
   public UsageViewModelProvider usageViewModelProvider;
   public PreferencesViewModelProvider preferencesViewModelProvider;
   public TipsViewModelProvider tipsViewModelProvider;
   public QuickScanViewModelProvider quickScanViewModelProvider;

   /**
    * Each fragment injection builds a fresh factory, so factories are never shared between
    * fragments.
    */
   @Override
   public final void inject(TrustedFragment target) {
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

   @Override
   public final void inject(TipsFragment target) {
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(PayWallFragment target) {
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(JunkFragment target) {
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(MainActivity target) {
      // MainActivity receives instances taken from the providers at injection time, not a factory.
      // A null provider throws NullPointerException here.
      target.billingManager = billingManagerProvider.get();
      target.remoteConfig = remoteConfigProvider.get();
      target.adsManager = adsManagerProvider.get();
      target.consentManager = consentManagerProvider.get();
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
   public final void inject(OnboardingFragment target) {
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
   public final void inject(PromoFragment target) {
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(FunctionPreparationFragment target) {
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(ScanResultFragment target) {
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(ScreenshotsFragment target) {
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(OwnerFragment target) {
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(FirstScanFragment target) {
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(SettingsFragment target) {
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(AppsManagerFragment target) {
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
   public final void inject(GrandPermissionsFragment target) {
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(DuplicateContactsFragment target) {
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(PreferencesFragment target) {
      target.viewModelFactory = createFactory();
   }

   @Override
   public final void inject(SetupFragment target) {
      target.viewModelFactory = createFactory();
   }

   /**
    * Maps each view model class to its provider. A fragment whose view model class has no entry
    * here cannot get it from this factory.
    */
   public final ViewModelFactory createFactory() {
      // 27 matches the number of entries added below. Adding or removing a view model means
      // updating it.
      CollectionChecks.checkNonNegative(27, "expectedSize");
      com.google.common.collect.g.a builder = new com.google.common.collect.g.a<>(27);
      builder.b(OnboardingViewModel.class, this.onboardingViewModelProvider);
      builder.b(OwnerViewModel.class, this.ownerProvider);
      builder.b(FirstScanViewModel.class, this.firstScanViewModelProvider);
      builder.b(HomeViewModel.class, this.homeViewModelProvider);
      builder.b(SettingsViewModel.class, this.settingsViewModelProvider);
      builder.b(JunkViewModel.class, this.junkViewModelProvider);
      builder.b(SystemViewModel.class, this.systemViewModelProvider);
      builder.b(AppsManagerViewModel.class, this.appsManagerViewModelProvider);
      builder.b(MemoryAnalysisViewModel.class, this.memoryAnalysisViewModelProvider);
      builder.b(ScreenshotsViewModel.class, this.screenShotsViewModelProvider);
      builder.b(StorageScanViewModel.class, this.storageScanViewModelProvider);
      builder.b(DangerousAppsViewModel.class, this.dangerousAppsModelProvider);
      builder.b(UsageViewModel.class, this.usageViewModelProvider);
      builder.b(PreferencesViewModel.class, this.preferencesViewModelProvider);
      builder.b(TipsViewModel.class, this.tipsViewModelProvider);
      builder.b(QuickScanViewModel.class, this.quickScanViewModelProvider);
      builder.b(ScanResultViewModel.class, this.scanResultViewModelProvider);
      builder.b(FunctionPreparationViewModel.class, this.functionPreparationViewModelProvider);
      builder.b(NotificationsViewModel.class, this.notificationsViewModelProvider);
      builder.b(TrashViewModel.class, this.trashViewModelProvider);
      builder.b(PayWallViewModel.class, this.payWallViewModelProvider);
      builder.b(DuplicatePhotosViewModel.class, this.duplicatePhotosViewModelProvider);
      builder.b(DuplicateVideosViewModel.class, this.duplicateVideosViewModelProvider);
      builder.b(DuplicateContactsViewModel.class, this.duplicateContactsViewModelProvider);
      builder.b(SetupViewModel.class, this.setupViewModelProvider);
      builder.b(StartingSetupViewModel.class, this.startingSetupViewModelProvider);
      builder.b(PromoViewModel.class, this.promoViewModelProvider);
      com.google.common.collect.m providers = builder.a(true);
      return new ViewModelFactory(providers);
   }
}
