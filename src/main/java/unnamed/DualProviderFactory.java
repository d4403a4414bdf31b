package unnamed;

import javax.inject.Provider;

/**
 * Each get() constructs a new StorageScanViewModel with the ActivityViewModel the provider gives.
 * The first commit also read a ScanRepository provider here; no such type exists, and the view
 * model takes no second dependency.
 */
public final class DualProviderFactory implements Provider<StorageScanViewModel> {
    public final Provider<ActivityViewModel> firstProvider;

    public DualProviderFactory(Provider<ActivityViewModel> first) {
        this.firstProvider = first;
    }

    @Override
    public final StorageScanViewModel get() {
        ActivityViewModel dep1 = this.firstProvider.get();
        StorageScanViewModel result = new StorageScanViewModel(dep1);
        return result;
    }
}
