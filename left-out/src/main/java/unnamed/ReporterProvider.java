/*
 * Provider that builds a new Reporter on every get call, using the ReporterConfig the source
 * provider returns at that moment.
 */
package unnamed;

public final class ReporterProvider implements Provider2 {
    public final ProviderSource provider;

    public ReporterProvider(ProviderSource providerSource) {
        this.provider = providerSource;
    }

    @Override
    public final Object get() {
        return new Reporter((ReporterConfig) this.provider.get());
    }
}
