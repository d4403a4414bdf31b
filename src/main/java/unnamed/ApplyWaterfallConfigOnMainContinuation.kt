package unnamed

import android.util.Log
import com.zenbevex.superapp.presentation.activity.MainActivity

/**
 * Rebuilds the mediation adapter chain from remote config, or from the default chain when no
 * config is present.
 */
suspend fun MainActivity.applyMediationWaterfallConfigOnMain() {
    // A finishing or destroyed activity must not touch the waterfall.
    if (isFinishing || isDestroyed) return

    val config = remoteConfig?.readChain()

    val waterfallHolder = MediationWaterfall.holder
    // The activity's chain is applied first; a present remote config then overrides it.
    waterfallHolder.get().updateChainFromActivity(currentActivity?.get())
    if (config != null) {
        waterfallHolder.get().updateChainFromRemoteConfig(config)
        AnalyticsLogger.holder.get()
        Log.d("AnalyticsInfo", "Applied mediation adapters chain from remote config: $config")
    } else {
        AnalyticsLogger.holder.get()
        Log.d("AnalyticsInfo", "MediationWaterfall remote config is empty, reverting to default chain")
    }

    val waterfall = waterfallHolder.get()
    val activity = currentActivity?.get()
    Log.d("MediationWaterfallChain", "start invalidateMediationChain")
    // Nothing is torn down until the waterfall has been initialized.
    if (!waterfall.initialized) return

    // Falls back to the last tracked activity; without any activity the chain is left as it is.
    val targetActivity = activity ?: (ActivityTracker.lastActivity?.get() as MainActivity?) ?: return

    // Every slot is released and cleared before the adapter list is rebuilt, so no slot still
    // points at the old chain.
    waterfall.currentSlot?.release(true)
    waterfall.nextSlot?.release(true)
    waterfall.spareSlot?.release(true)
    waterfall.queuedSlot?.release(true)
    waterfall.currentSlot = null
    waterfall.nextSlot = null
    waterfall.spareSlot = null
    waterfall.queuedSlot = null

    val previousAdapters = waterfall.adapters
    waterfall.adapters = ArrayList()
    Log.d("MediationWaterfallChain", "current adapters list cleared")
    Log.d("MediationWaterfallChain", "current adapter chain is = " + waterfall.chain)
    val analyticsHolder = AnalyticsLogger.holder
    analyticsHolder.get()
    Log.d("AnalyticsInfo", "Mediation chain cleared")
    analyticsHolder.get().logEvent("mediation_setup", waterfall.chain)

    // The chain is pipe-separated names, for example "a | b" becomes "a" and "b". Names without a
    // matching adapter are skipped, and order is kept.
    val adapterNames = waterfall.chain.split("|").map { it.trim() }
    for (adapterName in adapterNames) {
        val previousAdapter = previousAdapters.firstOrNull { it.name == adapterName }
        val availableAdapter = waterfall.availableAdapters.firstOrNull { it.name == adapterName }
        // An adapter from the previous chain is preferred over creating an available one again.
        val adapter = previousAdapter ?: availableAdapter ?: continue

        // Adapters kept from the previous chain are reattached instead of being created again.
        val added = if (previousAdapter == null) {
            waterfall.addAdapter(adapter, targetActivity, waterfall.adapterListener)
        } else {
            waterfall.adapters.add(adapter)
            adapter.attach(waterfall)
            true
        }
        if (added) {
            Log.d("MediationWaterfallChain", adapter.name + " added to MediationWaterfall")
            AnalyticsLogger.holder.get()
            Log.d("AnalyticsInfo", adapter.name + " added to MediationWaterfall")
        }
    }
    // Incremented on every completed rebuild.
    waterfall.chainVersion += 1L
    waterfall.initialized = true
    if (activity != null && MediationWaterfall.holder.get().initialized && 1 == 0 && !activity.mediationStarted) {
        activity.mediationStarted = true
    }
}
