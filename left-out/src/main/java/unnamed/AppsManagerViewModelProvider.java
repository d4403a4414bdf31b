package unnamed;

public final class AppsManagerViewModelProvider implements Provider2 {
    public final InjectedProvider<ActivityViewModel> firstProvider;
    public final InjectedProvider<ar0> secondProvider;

    public AppsManagerViewModelProvider(
        InjectedProvider<ActivityViewModel> firstProvider,
        InjectedProvider<ar0> secondProvider
    ) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        return new AppsManagerViewModel(
            firstProvider.get(),
            secondProvider.get()
        );
    }
}
