package unnamed;

/**
 * Each get() constructs a new StorageScanViewModel. The ActivityViewModel provider is read first,
 * then the ScanRepository provider.
 */
public final class DualProviderFactory implements Provider2 {
    public final InjectedProvider<ActivityViewModel> firstProvider;
    public final InjectedProvider<ScanRepository> secondProvider;

    public DualProviderFactory(InjectedProvider<ActivityViewModel> first, InjectedProvider<ScanRepository> second) {
        this.firstProvider = first;
        this.secondProvider = second;
    }

    @Override
    public final Object get() {
        ActivityViewModel dep1 = this.firstProvider.get();
        ScanRepository dep2 = this.secondProvider.get();
        StorageScanViewModel result = new StorageScanViewModel(dep1, dep2);
        return result;
    }
}
