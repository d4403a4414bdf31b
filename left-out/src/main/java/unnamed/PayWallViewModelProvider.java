package unnamed;

public final class PayWallViewModelProvider implements Provider2 {
    public final InjectedProvider<AppContext> contextProvider;
    public final InjectedProvider<ActivityViewModel> settingsProvider;

    public PayWallViewModelProvider(InjectedProvider<AppContext> contextProvider, InjectedProvider<ActivityViewModel> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // Each call builds a new PayWallViewModel. Both dependencies are fetched from their
        // providers at call time.
        return new PayWallViewModel((AppContext) this.contextProvider.get(), (ActivityViewModel) this.settingsProvider.get());
    }
}
