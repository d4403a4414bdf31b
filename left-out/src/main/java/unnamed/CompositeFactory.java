/*
 * Builds a new CompositeResult on every get() call from two freshly created parts plus whatever
 * the three injected providers return at that moment. Nothing is cached, so each call yields a
 * distinct result and calls get() once on each provider, in first, second, third order.
 */
package unnamed;

public final class CompositeFactory implements ComponentFactory {
    public final MediaEventListenerProvider firstProvider;
    public final ConfigSourceProvider secondProvider;
    public final ServiceDependenciesProvider thirdProvider;

    public CompositeFactory(MediaEventListenerProvider factory1, ConfigSourceProvider factory2, ServiceDependenciesProvider factory3) {
        this.firstProvider = factory1;
        this.secondProvider = factory2;
        this.thirdProvider = factory3;
    }

    @Override
    public final Object get() {
        PrimaryPart partA = new PrimaryPart();
        SecondaryPart partB = new SecondaryPart();
        // Each cast assumes its provider returns the matching type; otherwise ClassCastException
        // is thrown before the result is built.
        MediaEventListener listener = (MediaEventListener) this.firstProvider.get();
        ConfigSource config = (ConfigSource) this.secondProvider.get();
        ServiceDependencies dependencies = (ServiceDependencies) this.thirdProvider.get();
        return new CompositeResult(partA, partB, listener, config, dependencies);
    }
}
