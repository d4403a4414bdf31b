/*
 * Keeps one shared cache of CachedItem values keyed by string, built with a limit of 20; a null
 * key returns null without reaching the cache.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class AdCache {
    public static final AdCache instance = new AdCache();
    public final LimitedCache<String, CachedItem> cache = new LimitedCache<>(20);

    public AdCache() {
    }

    @Nullable
    public final CachedItem get(@Nullable String key) {
        if (key == null) {
            return null;
        }
        return this.cache.get(key);
    }
}
