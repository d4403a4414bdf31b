package unnamed;

public final class TipsViewModelProvider implements Provider2 {
    public final InjectedProvider<ActivityViewModel> sessionProvider;
    public final InjectedProvider<AppPreferences> prefsProvider;
    public TipsViewModelProvider(InjectedProvider<ActivityViewModel> sessionProvider, InjectedProvider<AppPreferences> prefsProvider) {
        this.sessionProvider = sessionProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public final Object get() {
        ActivityViewModel obtainViewModel = sessionProvider.get();
        AppPreferences manageModel = prefsProvider.get();
        // Both dependencies are null-checked before construction, so a missing one fails here.
        obtainViewModel.getClass();
        manageModel.getClass();
        // A new view model is built on every get(), and preferences are attached after
        // construction.
        AppsManagerViewModel vm = new TipsViewModel(obtainViewModel);
        vm.attachPreferences(manageModel);
        return vm;
    }
}
