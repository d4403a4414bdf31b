/*
 * Provider that combines two injected providers into one ServiceBundle.
 */
package unnamed;

public final class PairedProvider implements Provider2 {

    public final InjectedProvider<StoreService> firstProvider;
    public final InjectedProvider<ConfigService> secondProvider;

    public PairedProvider(InjectedProvider<StoreService> injectedProvider, InjectedProvider<ConfigService> injectedProvider2) {
        this.firstProvider = injectedProvider;
        this.secondProvider = injectedProvider2;
    }

    @Override
    public final Object get() {
        // Every call asks both providers again, the store first and then the config, and wraps the
        // results in a new bundle.
        return new ServiceBundle(this.firstProvider.get(), this.secondProvider.get());
    }
}
