/*
 * Builds a new PageCache on every get, around the PageStore taken from the held provider.
 */
package unnamed;

public final class PageCacheProvider implements Provider2 {
    public final DependencyProvider provider;

    public PageCacheProvider(DependencyProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return new PageCache((PageStore) this.provider.get());
    }
}
