/*
 * Supplies PayWallViewModel for dependency injection, resolving the billing manager and the
 * ActivityViewModel from their own providers only when get is called.
 */
package unnamed;

import javax.inject.Provider;

public final class PayWallViewModelProvider implements Provider<PayWallViewModel> {
    public final Provider<BillingManager> billingProvider;
    /**
     * Despite its name, this provider yields the ActivityViewModel that becomes the view model's
     * second argument.
     */
    public final Provider<ActivityViewModel> settingsProvider;

    public PayWallViewModelProvider(Provider<BillingManager> billingProvider, Provider<ActivityViewModel> settingsProvider) {
        this.billingProvider = billingProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final PayWallViewModel get() {
        // Each call builds a new PayWallViewModel. Both dependencies are fetched from their
        // providers at call time.
        return new PayWallViewModel(this.billingProvider.get(), this.settingsProvider.get());
    }
}
