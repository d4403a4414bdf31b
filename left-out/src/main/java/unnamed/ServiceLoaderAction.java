/*
 * Privileged action that returns a lazy ServiceLoader for t06 implementations, searched through
 * the class loader given at construction.
 */
package unnamed;

import java.security.PrivilegedAction;
import java.util.ServiceLoader;

public final class ServiceLoaderAction implements PrivilegedAction
{
    public final ClassLoader classLoader;

    public ServiceLoaderAction(final ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    @Override
    public final Object run() {
        return ServiceLoader.load(t06.class, this.classLoader);
    }
}
