/*
 * Each get() fetches a new value from the inner provider, casts it to InnerDependency and wraps it
 * in a new DependencyWrapper.
 */
package unnamed;

public final class WrappingProvider implements Provider2 {

    public final InnerProvider provider;

    public WrappingProvider(InnerProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        InnerDependency inner = (InnerDependency) provider.get();
        return new DependencyWrapper(inner);
    }
}
