/*
 * Keeps ad mediation chains for three regions (ru, us, ww) and a native-ads flag, held in memory,
 * in SharedPreferences and in Firebase Remote Config. Construction loads the cached chains and
 * flag from prefs. syncRemoteConfig, also run by the lazy startupSync, fetches and activates
 * remote values under a mutex, computes what changed for the current region with updateChain, then
 * writes through updateCache. getChain serves the current region's chain from memory only. In this
 * class the cached chains and nativeAdsEnabled are written only by init and updateCache, so
 * updateChain must run before updateCache to compare against the old values.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.baliu.sdk.BaLiuSdk
import com.zenbevex.superapp.presentation.activity.MainActivity
import com.zenbevex.superapp.utils.baliu.BaLiuAppSignals
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull

class MediationWaterfallRemoteConfig(
    private val activity: MainActivity
) {
    /**
     * A minimum fetch interval of 43200 s is 12 hours, so a fetchAndActivate within that window
     * can return values already held instead of fetching.
     */
    private val remoteConfig = FirebaseRemoteConfig.getInstance().apply {
        setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(43200L)
                .build()
        )
    }
    @JvmField
    val prefs = activity.getSharedPreferences(
        "mediation_waterfall_remote_prefs",
        Context.MODE_PRIVATE
    )
    /**
     * Serialises syncs: a second caller suspends until the first one unlocks.
     */
    private val requestController = Mutex()
    
    private val chainKeyRu = "mediation_chain_ru"
    private val chainKeyUs = "mediation_chain_us"
    private val chainKeyWw = "mediation_chain_ww"
    private val nativeAdsKey = "baliu_native_ads_enabled"
    
    // Flag to track if native ads are enabled (cached for quick access)
    var nativeAdsEnabled: Boolean = false
        private set
    
    // Cache for immediate access
    @JvmField
    var cachedRu: String? = null
    @JvmField
    var cachedUs: String? = null
    @JvmField
    var cachedWw: String? = null

    /**
     * Runs before startupSync is created, since properties and init blocks initialise in
     * declaration order.
     */
    init {
        // Load native ads flag from prefs
        nativeAdsEnabled = prefs.getBoolean(nativeAdsKey, false)
        // Mirrors the flag into NativeAdsFlags, so readers need no instance of this class.
        NativeAdsFlags.enabled = nativeAdsEnabled
        
        // Load cache immediately from SharedPreferences
        cachedRu = MediationWaterfall.parseChain(prefs.getString("mediation_chain_cache_ru", null))
        cachedUs = MediationWaterfall.parseChain(prefs.getString("mediation_chain_cache_us", null))
        cachedWw = MediationWaterfall.parseChain(prefs.getString("mediation_chain_cache_ww", null))
        
        // Log initial state
        val initialRegion = detectRegion()
        Log.d(TAG, "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550")
        Log.d(TAG, "MediationWaterfallRemoteConfig initialized")
        Log.d(TAG, "Current region: $initialRegion")
        Log.d(TAG, "Cached RU: ${cachedRu ?: "null"}")
        Log.d(TAG, "Cached US: ${cachedUs ?: "null"}")
        Log.d(TAG, "Cached WW: ${cachedWw ?: "null"}")
        Log.d(TAG, "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550")
    }

    /**
     * Lazy: nothing fetches until start or await is called, and it is bound to the activity's
     * lifecycleScope with a 10000 ms timeout.
     */
    val startupSync = activity.lifecycleScope.async(start = CoroutineStart.LAZY) {
        syncRemoteConfig(STARTUP_SYNC_TIMEOUT_MS, "startup")
    }

    /**
     * Checks in order: the ru signal, then, when the SDK is initialised, the carrier country if
     * known, else the device country code. For example, a known non-US carrier gives "ww" even
     * when the device country code is a US one.
     */
    fun detectRegion(): String {
        return when {
            BaLiuAppSignals.isRuRegion(activity) -> "ru"
            BaLiuSdk.isInitialized -> {
                when {
                    BaLiuSdk.carrier.countryIso() != null -> if (BaLiuSdk.carrier.isUnitedStates()) "us" else "ww"
                    BaLiuAppSignals.deviceSignals(activity).countryCode in BaLiuAppSignals.usCountryCodes -> "us"
                    else -> "ww"
                }
            }
            BaLiuAppSignals.deviceSignals(activity).countryCode in BaLiuAppSignals.usCountryCodes -> "us"
            else -> "ww"
        }
    }

    /**
     * Remote Config returns an empty string for a missing key; native ads are on only for "true"
     * in any case with surrounding whitespace ignored, so "1" or "yes" mean off.
     */
    fun readConfig(): RemoteConfigValues {
        val ru = remoteConfig.getString(chainKeyRu)
        val us = remoteConfig.getString(chainKeyUs)
        val ww = remoteConfig.getString(chainKeyWw)
        val nativeAdsStr = remoteConfig.getString(nativeAdsKey)
        val nativeAdsEnabled = nativeAdsStr.trim().isNotEmpty() && nativeAdsStr.trim().equals(
            "true",
            ignoreCase = true
        )
        return RemoteConfigValues(ru, us, ww, nativeAdsEnabled)
    }

    fun updateChain(
        region: String,
        values: RemoteConfigValues
    ): ConfigChange {
        // Any region other than ru or us uses the ww values.
        val rawChain = when (region) {
            "ru" -> values.ru
            "us" -> values.us
            else -> values.ww
        }
        val localChain = when (region) {
            "ru" -> cachedRu
            "us" -> cachedUs
            else -> cachedWw
        }

        val localParsed = MediationWaterfall.parseChain(localChain)
        val remoteParsed = MediationWaterfall.parseChain(rawChain)
        // A parsable remote chain wins, then the cached chain, then the default with a null chain;
        // the reason is "no_supported_adapters" for non-blank text that does not parse and "empty"
        // for blank text.
        val chainResolution = if (remoteParsed != null) {
            ChainResolution(remoteParsed, "remote", null)
        } else {
            val reason = if (!rawChain.isNullOrBlank()) "no_supported_adapters" else "empty"
            if (localParsed != null) {
                ChainResolution(localParsed, "cache", reason)
            } else {
                ChainResolution(null, "default", reason)
            }
        }
        // Counts as changed only when the remote chain is used and differs from the cached string;
        // cache or default resolutions never report a change.
        val mediationChanged =
            chainResolution.source == "remote" && chainResolution.chain != localChain
        val resolvedNativeAds = values.nativeAdsEnabled
        // Compares with the flag before updateCache overwrites it.
        val nativeAdsChanged = resolvedNativeAds != nativeAdsEnabled

        if (mediationChanged || nativeAdsChanged) {
            Log.d(TAG, "🔄 Config changed for $region:")
            Log.d(TAG, "  Old: '$localChain'")
            Log.d(TAG, "  New: '${chainResolution.chain.orEmpty()}' from ${chainResolution.source}")
            Log.d(TAG, "  Native ads: $nativeAdsEnabled -> $resolvedNativeAds")
        } else {
            Log.d(TAG, "✓ Config unchanged for $region: '${chainResolution.chain.orEmpty()}'")
        }

        return ConfigChange(
            mediationChanged = mediationChanged,
            nativeAdsChanged = nativeAdsChanged
        )
    }

    /**
     * Holds the mutex for the whole fetch. A timeout becomes TimeoutException, which runCatching
     * turns into a failed Result; failures are logged and leave the caches untouched.
     */
    suspend fun syncRemoteConfig(
        timeoutMs: Long,
        source: String
    ): Result<ConfigChange> {
        requestController.lock()
        try {
            return runCatching {
                Log.d(TAG, "🚀 Syncing remote config (source=$source, timeout: ${timeoutMs}ms)...")

                // await yields a non-null Boolean, so null here comes only from the timeout.
                val isActivated = withTimeoutOrNull(timeoutMs) {
                    remoteConfig.fetchAndActivate().await()
                } ?: throw TimeoutException("Timeout after ${timeoutMs}ms")

                Log.d(TAG, "📥 Fetch completed. Activated: $isActivated")

                // updateChain runs before updateCache so the change is measured against the old
                // cache.
                val region = detectRegion()
                val values = readConfig()
                val change = updateChain(region, values)
                updateCache(values)

                Log.d(
                    TAG,
                    "✅ Sync finished. Mediation changed: ${change.mediationChanged}, native ads changed: ${change.nativeAdsChanged}"
                )
                change
            }.onFailure {
                Log.e(TAG, "❌ Sync failed: ${it.message}")
            }
        } finally {
            // Unlocking in finally releases the mutex after success, failure or timeout alike.
            requestController.unlock(null)
        }
    }

    /**
     * The resolutions are computed outside the try, so exceptions from ChainCache.resolve reach
     * the caller instead of this catch.
     */
    fun updateCache(values: RemoteConfigValues) {
        val ruResolution = ChainCache.resolve(cachedRu, values.ru)
        val usResolution = ChainCache.resolve(cachedUs, values.us)
        val wwResolution = ChainCache.resolve(cachedWw, values.ww)
        try {
            Log.d(TAG, "📝 Updating cache from Firebase:")
            Log.d(TAG, "  RU: ${values.ru.ifEmpty { "empty" }}")
            Log.d(TAG, "  US: ${values.us.ifEmpty { "empty" }}")
            Log.d(TAG, "  WW: ${values.ww.ifEmpty { "empty" }}")
            
            // Each region is stored in memory and prefs only if its resolution came from remote;
            // otherwise the old cache stays and the rejection is logged.
            applyChain("ru", ruResolution) {
                cachedRu = it
                prefs.edit().putString("mediation_chain_cache_ru", it).apply()
            }
            applyChain("us", usResolution) {
                cachedUs = it
                prefs.edit().putString("mediation_chain_cache_us", it).apply()
            }
            applyChain("ww", wwResolution) {
                cachedWw = it
                prefs.edit().putString("mediation_chain_cache_ww", it).apply()
            }

            // The flag is always taken from the remote values, so a missing key turns native ads
            // off.
            nativeAdsEnabled = values.nativeAdsEnabled
            val editor = prefs.edit()
            editor.putBoolean(nativeAdsKey, values.nativeAdsEnabled)
            editor.apply()
            NativeAdsFlags.enabled = values.nativeAdsEnabled
        } catch (e: Exception) {
            Log.e(TAG, "❌ Update failed: ${e.message}")
        }
    }
    
    /**
     * Never fetches: the region is detected again on every call and only the in-memory cache is
     * read; null means no cached chain parsed.
     */
    fun getChain(): String? {
        val region = detectRegion()
        val raw = when (region) {
            "ru" -> cachedRu
            "us" -> cachedUs
            else -> cachedWw
        }
        val parsed = MediationWaterfall.parseChain(raw)
        
        Log.d(TAG, "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500")
        Log.d(TAG, "📤 getMediationAdaptersChain()")
        Log.d(TAG, "  Region: $region")
        Log.d(TAG, "  Raw value: ${raw ?: "null"}")
        Log.d(TAG, "  Result: ${parsed ?: "null (will use default from code)"}")
        Log.d(TAG, "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500")
        
        return parsed
    }
    
    companion object {
        private const val TAG = "MediationWaterfallRemoteConfig"
        private const val STARTUP_SYNC_TIMEOUT_MS = 10000L

        /**
         * A remote resolution passes its chain to onApply when non-null; any other source only
         * logs, and only when a reason is present.
         */
        fun applyChain(
            region: String,
            resolution: ChainResolution,
            onApply: (String) -> Unit
        ) {
            if (resolution.source == "remote") {
                resolution.chain?.let(onApply)
            } else {
                resolution.reason?.let { reason ->
                    Log.w(TAG, "Rejected $region mediation chain: $reason; using " + resolution.source)
                }
            }
        }
    }
}
