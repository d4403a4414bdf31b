/*
 * Carries the remote-config values the ad mediation reads, and decides per region which chain to
 * use. ChainCache.resolve prefers the fresh remote chain, falls back to the cached one, and
 * otherwise leaves the chain null for the code's default. It records the source and the rejection
 * reason in a ChainResolution.
 */
package unnamed

/** The remote-config values the mediation reads: a chain per region and the native-ads flag. */
class RemoteConfigValues(val ru: String, val us: String, val ww: String, val nativeAdsEnabled: Boolean)

/** A region's chain ([chain] null = the code's default), where it came from, and why the remote one was rejected. */
class ChainResolution(val chain: String?, val source: String, val reason: String?)

class ConfigChange(val mediationChanged: Boolean, val nativeAdsChanged: Boolean)

/** The native-ads flag from remote config (baliu_native_ads_enabled), for the native-ad helper. */
object NativeAdsFlags {
    /**
     * Volatile, so a write from one thread is seen by readers on any other thread without locking.
     */
    @Volatile
    var enabled = false
}

object ChainCache {
    /** A parsable [remote] chain wins; otherwise the parsable [cached] one, or none. */
    fun resolve(cached: String?, remote: String?): ChainResolution {
        MediationWaterfall.parseChain(remote)?.let { return ChainResolution(it, "remote", null) }
        // The reason describes the remote value only, and is kept even when the cache supplies the
        // chain: remote "" with a parsable cache gives source cache and reason empty, while a
        // non-blank remote value that parseChain rejects gives no_supported_adapters.
        val reason = if (!remote.isNullOrBlank()) "no_supported_adapters" else "empty"
        val cachedChain = MediationWaterfall.parseChain(cached)
        return ChainResolution(cachedChain, if (cachedChain != null) "cache" else "default", reason)
    }
}
