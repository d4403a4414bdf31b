/*
 * Builds an AppsManagerViewModel for dependency injection. Each get() asks the two providers for
 * the activity view model and the ad waterfall and passes them to the constructor, so every call
 * makes a new view model.
 */
package unnamed;

import javax.inject.Provider;

public final class AppsManagerViewModelProvider implements Provider<AppsManagerViewModel> {
    public final Provider<ActivityViewModel> firstProvider;
    public final Provider<MediationWaterfall> secondProvider;

    public AppsManagerViewModelProvider(
        Provider<ActivityViewModel> firstProvider,
        Provider<MediationWaterfall> secondProvider
    ) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final AppsManagerViewModel get() {
        return new AppsManagerViewModel(
            firstProvider.get(),
            secondProvider.get()
        );
    }
}
