/*
 * Provides a fresh TipsViewModel on each call, built around the ActivityViewModel that
 * sessionProvider returns at that moment.
 */
package unnamed;

import javax.inject.Provider;

public final class TipsViewModelProvider implements Provider<TipsViewModel> {
    public final Provider<ActivityViewModel> sessionProvider;
    public TipsViewModelProvider(Provider<ActivityViewModel> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final TipsViewModel get() {
        // sessionProvider is asked again on every call, not cached.
        ActivityViewModel obtainViewModel = sessionProvider.get();
        // The dependency is null-checked before construction, so a missing one fails here.
        obtainViewModel.getClass();
        // A new view model is built on every get().
        TipsViewModel vm = new TipsViewModel(obtainViewModel);
        return vm;
    }
}
