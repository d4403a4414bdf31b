/*
 * Sets up ad mediation for MainActivity. startAds requests consent, initialises the shared
 * MediationWaterfall, waits for the remote config's startup sync and then rebuilds the adapter
 * chain. The rebuild releases all four loaders, empties the adapter list and walks the
 * pipe-separated adapterChain, reusing adapters from the previous list and initialising others
 * from defaultAdapters. It then increments chainVersion and marks the waterfall initialised.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.zenbevex.superapp.presentation.activity.MainActivity
import kotlinx.coroutines.launch

suspend fun MainActivity.applyMediationWaterfallConfigOnMain() {
    if (isFinishing || isDestroyed) return

    val config = remoteConfig?.getChain()

    val waterfallHolder = MediationWaterfall
    waterfallHolder.get().updateChainFromActivity((ActivityTracker.activityRef?.get() as? MainActivity))
    // With a null chain, nothing is pushed from remote config, and only the activity-based update
    // above applies.
    if (config != null) {
        waterfallHolder.get().updateChainFromRemoteConfig(config)
        Analytics.getInstance()
        Log.d("AnalyticsInfo", "Applied mediation adapters chain from remote config: $config")
    } else {
        Analytics.getInstance()
        Log.d("AnalyticsInfo", "MediationWaterfall remote config is empty, reverting to default chain")
    }

    val waterfall = waterfallHolder.get()
    val activity = (ActivityTracker.activityRef?.get() as? MainActivity)
    Log.d("MediationWaterfallChain", "start invalidateMediationChain")
    // The rebuild runs only after initialize has marked the waterfall; otherwise the function
    // returns before any loader is released.
    if (!waterfall.isInitialized) return

    // Falls back to the last tracked activity; without any activity the chain is left as it is.
    val targetActivity = activity ?: (ActivityTracker.activityRef?.get() as? MainActivity) ?: return

    waterfall.appOpenLoader?.release(true)
    waterfall.interstitialLoader?.release(true)
    waterfall.nativeLoader?.release(true)
    waterfall.rewardedLoader?.release(true)
    waterfall.appOpenLoader = null
    waterfall.interstitialLoader = null
    waterfall.nativeLoader = null
    waterfall.rewardedLoader = null

    // The old list is kept so that adapters still named in the new chain can be reused instead of
    // initialised again.
    val previousAdapters = waterfall.adapters
    waterfall.adapters = ArrayList()
    Log.d("MediationWaterfallChain", "current adapters list cleared")
    Log.d("MediationWaterfallChain", "current adapter chain is = " + waterfall.adapterChain)
    Analytics.getInstance()
    Log.d("AnalyticsInfo", "Mediation chain cleared")
    Analytics.getInstance().logEvent("mediation_setup", mapOf("chain" to waterfall.adapterChain))

    // For example, a chain of "a | b" splits and trims to a and b. A name that matches neither a
    // previous nor a default adapter is skipped.
    val adapterNames = waterfall.adapterChain.split("|").map { it.trim() }
    for (adapterName in adapterNames) {
        val previousAdapter = previousAdapters.firstOrNull { it.getName() == adapterName }
        val availableAdapter = waterfall.defaultAdapters.firstOrNull { it.getName() == adapterName }
        val adapter = previousAdapter ?: availableAdapter ?: continue

        // Adapters kept from the previous chain are reattached instead of being created again.
        val added = if (previousAdapter == null) {
            // initAdapter reports whether the new adapter was added; a reused adapter always
            // counts as added.
            waterfall.initAdapter(adapter, targetActivity, false)
        } else {
            waterfall.adapters.add(adapter)
            adapter.attachWaterfall(waterfall)
            true
        }
        if (added) {
            Log.d("MediationWaterfallChain", adapter.getName() + " added to MediationWaterfall")
            Analytics.getInstance()
            Log.d("AnalyticsInfo", adapter.getName() + " added to MediationWaterfall")
        }
    }
    waterfall.chainVersion += 1L
    waterfall.isInitialized = true
    if (activity != null && MediationWaterfall.get().isInitialized && 1 == 0 && !activity.mediationStarted) {
        activity.mediationStarted = true
    }
}

/**
 * Starts the ads at launch: remote config and UMP consent. Once consent is settled the chain's
 * adapters are initialised, and the chain synced from remote config at startup is applied.
 */
fun MainActivity.startAds() {
    val config = MediationWaterfallRemoteConfig(this)
    remoteConfig = config
    val consent = ConsentHelper(this)
    consentManager = consent
    consent.requestConsent { result ->
        if (result == ConsentHelper.ConsentResult.Shown) return@requestConsent
        MediationWaterfall.get().initialize(this)
        lifecycleScope.launch {
            // Waiting for startupSync makes the rebuild use the chain synced from remote config.
            config.startupSync.await()
            applyMediationWaterfallConfigOnMain()
        }
    }
}
