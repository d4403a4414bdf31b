package unnamed;

import javax.inject.Provider;

/**
 * Each get() constructs a new StorageScanViewModel with the ActivityViewModel the provider gives.
 */
public final class StorageScanViewModelProvider implements Provider<StorageScanViewModel> {
    public final Provider<ActivityViewModel> firstProvider;

    public StorageScanViewModelProvider(Provider<ActivityViewModel> first) {
        this.firstProvider = first;
    }

    @Override
    public final StorageScanViewModel get() {
        ActivityViewModel dep1 = this.firstProvider.get();
        StorageScanViewModel result = new StorageScanViewModel(dep1);
        return result;
    }
}
