/*
 * A provider that builds a fresh ProvidedInstance on every get, so no two calls share one.
 */
package unnamed;

public final class NewInstanceSupplier implements InstanceProvider {
    @Override // unnamed.InstanceProvider
    public final Object get() {
        return new ProvidedInstance();
    }
}
