/*
 * Connects the Google Mobile Ads SDK to a mediation waterfall for app-open, interstitial, native
 * and rewarded ads. initialize must run first to fill the ad unit ids from BaLiuSdk.ads. load
 * skips any format whose id is still null and otherwise hands off to requestAd, which records a
 * LoadAttempt and stores the loaded ad in that format's field. isReady and getCost read those
 * fields, and show takes a stored ad, wires its callbacks and clears the field when the ad closes
 * or fails. Interstitial and rewarded shows also go through an ActiveAdHolder, so callbacks from
 * an ad that cancelShow or a newer show has displaced are ignored.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.baliu.sdk.BaLiuSdk
import com.zenbevex.superapp.presentation.activity.MainActivity
import com.zenbevex.superapp.presentation.app.App
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps one stored ad per format in the fields below, plus the interstitial or rewarded ad
 * currently on screen in its holder.
 */
class AdMobAdapter : AdAdapter {
    /**
     * Returned by getName and passed to onAdPaid; it is a separate literal from the "admob" owner
     * id used in initialize.
     */
    val adapterName = "admob"

    override fun getName() = adapterName

    /**
     * These ids stay null until initialize fills them; a null id makes load skip that format, and
     * the !! reads in requestAd and show depend on the id having been set.
     */
    var appOpenAdUnitId: String? = null
    var interstitialAdUnitId: String? = null
    var nativeAdUnitId: String? = null
    var rewardedAdUnitId: String? = null

    /**
     * Loaded app-open ad waiting to be shown; isReady(APPOPEN) is true exactly while this is
     * non-null.
     */
    var appOpenAd: AppOpenAd? = null
    /**
     * Holds the interstitial now on screen; show sets it, and its callbacks act only while this ad
     * is current in the holder.
     */
    val interstitialHolder = ActiveAdHolder<InterstitialAd>()
    /**
     * Loaded interstitial; show leaves it set while the ad is on screen, so isReady(INTER) stays
     * true until dismissal, show failure or cancelShow clears it.
     */
    var interstitialAd: InterstitialAd? = null

    /**
     * Last native ad delivered; a newer delivery destroys the previous one before replacing it.
     */
    var nativeAd: NativeAd? = null

    /**
     * Holds the rewarded ad now on screen, with the same rules as interstitialHolder.
     */
    val rewardedHolder = ActiveAdHolder<RewardedAd>()
    /**
     * Loaded rewarded ad; cleared only on dismissal, show failure, cancelShow or a failed reload.
     */
    var rewardedAd: RewardedAd? = null

    /**
     * Load attempts started by this adapter.
     */
    private val pendingLoads: MutableList<LoadAttempt> = mutableListOf()

    /**
     * Until attachWaterfall is called, every waterfall notification is skipped through the safe call.
     */
    private var listener: MediationWaterfall? = null

    /**
     * Any exception from the id lookups is logged as an admob_init_error event and then rethrown
     * to the caller.
     */
    override fun initialize(activity: MainActivity, reinitialize: Boolean) {
        try {
            // The launch returns at once, so the id lookups below do not wait for
            // MobileAds.initialize to finish.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                MobileAds.initialize(activity)
            }

            // Each lookup uses owner "admob" and one key per format; a null result leaves that
            // format unloadable until initialize runs again.
            appOpenAdUnitId = BaLiuSdk.ads.getAdUnitId(ownerId = "admob", key = "appOpen")
            interstitialAdUnitId = BaLiuSdk.ads.getAdUnitId(ownerId = "admob", key = "interstitial")
            nativeAdUnitId = BaLiuSdk.ads.getAdUnitId(ownerId = "admob", key = "native")
            rewardedAdUnitId = BaLiuSdk.ads.getAdUnitId(ownerId = "admob", key = "rewarded")
        } catch (e: Exception) {
            // The message falls back to "Unknown error" when the exception has none.
            Analytics.getInstance().logEvent(
                "admob_init_error",
                mapOf("error" to (e.message ?: "Unknown error"), "stack_trace" to (e.message?.take(50) ?: "none"))
            )
            throw e
        }
    }

    /**
     * The elvis return leaves load right after printNoId when the format's id is null, so
     * requestAd is only reached with a non-null id. Example: with nativeAdUnitId null,
     * load(NATIVE, ...) only writes a debug log line and starts nothing.
     */
    override fun load(format: AdFormat, activity: MainActivity, startedAt: Long) {
        when (format) {
            AdFormat.APPOPEN ->
                requestAd(appOpenAdUnitId ?: return printNoId(format), format, activity, startedAt)
            AdFormat.INTER ->
                requestAd(interstitialAdUnitId ?: return printNoId(format), format, activity, startedAt)
            AdFormat.NATIVE ->
                requestAd(nativeAdUnitId ?: return printNoId(format), format, activity, startedAt)
            AdFormat.REWARDED ->
                requestAd(rewardedAdUnitId?: return printNoId(format), format, activity, startedAt)
        }
    }

    /**
     * Only writes a debug log under the AnalyticsInfo tag; the waterfall gets no notification and
     * no LoadAttempt is recorded.
     */
    private fun printNoId(format: AdFormat) {
        Analytics.getInstance()
        Log.d("AnalyticsInfo", "Can't load $adapterName ${format.label} because ad id is null")
    }

    /**
     * Each branch tells the waterfall a load has started, appends a LoadAttempt stamped with
     * startedAt and starts the SDK load. The waterfall is told the stored field id while the SDK
     * gets the adUnitId argument; load passes the same value for both.
     */
    fun requestAd(adUnitId: String, format: AdFormat, activity: MainActivity, startedAt: Long) {
        when (format) {
            AdFormat.APPOPEN -> {
                listener?.onAdLoadStarted(this, appOpenAdUnitId!!, format)
                // The attempt is kept in pendingLoads, which getLoadAttempts exposes, and captured
                // by the callbacks below.
                val pending = LoadAttempt(startedAt).also { pendingLoads.add(it) }

                AppOpenAd.load(activity, adUnitId, AdRequest.Builder().build(),
                    object : AppOpenAd.AppOpenAdLoadCallback() {
                        override fun onAdLoaded(ad: AppOpenAd) {
                            // A result for an attempt that is no longer active is dropped, so it
                            // neither reaches the waterfall nor overwrites the stored ad.
                            if (!pending.active) return
                            // The waterfall hears of the load before appOpenAd is set, so an
                            // isReady(APPOPEN) call made from inside onAdLoaded still sees the old
                            // value.
                            listener?.onAdLoaded(this@AdMobAdapter, appOpenAdUnitId!!, format)
                            appOpenAd = ad
                            // The paid listener carries the ad so onAdPaid can look up the tag
                            // registered for it when it was shown.
                            ad.onPaidEventListener = paidListener(format, ad.adUnitId, ad)
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            if (!pending.active) return
                            listener?.onAdLoadFailed(this@AdMobAdapter, appOpenAdUnitId!!, format, loadAdError.message, loadAdError.code)
                            // A failure also discards an app-open ad kept from an earlier load, so
                            // isReady turns false.
                            appOpenAd = null
                        }
                    })
            }

            AdFormat.INTER -> {
                listener?.onAdLoadStarted(this@AdMobAdapter, interstitialAdUnitId!!, format)
                val pending = LoadAttempt(startedAt).also { pendingLoads.add(it) }

                InterstitialAd.load(activity, adUnitId, AdRequest.Builder().build(),
                    object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(ad: InterstitialAd) {
                            if (!pending.active) return
                            listener?.onAdLoaded(this@AdMobAdapter, interstitialAdUnitId!!, format)
                            // Overwrites any earlier interstitial still waiting; one already on
                            // screen stays referenced by interstitialHolder.
                            interstitialAd = ad
                            ad.onPaidEventListener = paidListener(format, ad.adUnitId, ad)
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            if (!pending.active) return
                            listener?.onAdLoadFailed(this@AdMobAdapter, interstitialAdUnitId!!, format, loadAdError.message, loadAdError.code)
                            // A failure also drops an earlier interstitial that had not yet been
                            // shown.
                            interstitialAd = null
                        }
                    })
            }
            AdFormat.NATIVE -> {
                listener?.onAdLoadStarted(this@AdMobAdapter, nativeAdUnitId!!, format)
                val pending = LoadAttempt(startedAt).also { pendingLoads.add(it) }

                // The ad itself arrives through forNativeAd, apart from the AdListener events; the
                // old one is destroyed first so only one is held.
                AdLoader.Builder(activity, adUnitId)
                    .forNativeAd { if (pending.active) { nativeAd?.destroy(); nativeAd = it } }
                    .withAdListener(
                        object: AdListener() {
                            override fun onAdLoaded() {
                                if (!pending.active) return
                                listener?.onAdLoaded(this@AdMobAdapter, nativeAdUnitId!!, format)
                                // Native paid events carry no ad object, so onAdPaid gets a null
                                // tag; the listener goes on whatever nativeAd holds at this point.
                                nativeAd?.setOnPaidEventListener(paidListener(format, nativeAdUnitId!!, null))
                            }

                            // Unlike the other formats, a failed native load leaves the previous
                            // nativeAd in place.
                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                if (!pending.active) return
                                listener?.onAdLoadFailed(this@AdMobAdapter, nativeAdUnitId!!, format, loadAdError.message, loadAdError.code)
                            }

                            override fun onAdClicked() {
                                // Native clicks, impressions and closes report a null tag, since
                                // native ads never pass through show's registerTag.
                                listener?.onAdClicked(this@AdMobAdapter, nativeAdUnitId!!, format, activity, null)
                                App.foregroundState
                            }

                            override fun onAdImpression() {
                                // An impression counts as shown; "0" and false fill the slots that
                                // full-screen formats fill with the ad's unit id and true.
                                listener?.onAdShown(this@AdMobAdapter, nativeAdUnitId!!, format, "0", activity, false, null)
                            }

                            override fun onAdClosed() {
                                listener?.onAdClosed(this@AdMobAdapter, nativeAdUnitId!!, format, activity, null)
                            }
                        }
                    )
                    .withNativeAdOptions(NativeAdOptions.Builder().build())
                    .build()
                    .loadAd(AdRequest.Builder().build())
            }

            AdFormat.REWARDED -> {
                listener?.onAdLoadStarted(this@AdMobAdapter, rewardedAdUnitId!!, format)
                val pending = LoadAttempt(startedAt).also { pendingLoads.add(it) }

                RewardedAd.load(activity, adUnitId, AdRequest.Builder().build(),
                    object : RewardedAdLoadCallback() {
                        override fun onAdLoaded(ad: RewardedAd) {
                            if (!pending.active) return
                            listener?.onAdLoaded(this@AdMobAdapter, rewardedAdUnitId!!, format)
                            // Overwrites any rewarded ad still waiting; one on screen stays
                            // referenced by rewardedHolder.
                            rewardedAd = ad
                            ad.onPaidEventListener = paidListener(format, ad.adUnitId, ad)
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            if (!pending.active) return
                            listener?.onAdLoadFailed(this@AdMobAdapter, rewardedAdUnitId!!, format, loadAdError.message, loadAdError.code)
                            rewardedAd = null
                        }
                    })
            }
        }
    }

    /**
     * A format with no stored ad returns at once without calling displayerClosed or
     * displayerHasShown. The tag is registered against the ad object before showing, so later
     * click, close and paid reports can carry it.
     */
    override fun show(format: AdFormat, activity: MainActivity, tag: String, displayerClosed: () -> Unit, displayerHasShown: () -> Unit) {
        when (format) {
            AdFormat.APPOPEN -> {
                if (!isReady(AdFormat.APPOPEN) || appOpenAd == null) return

                // Read once into ad, so the callbacks refer to this instance even if appOpenAd is
                // replaced later.
                val ad = appOpenAd!!
                listener?.registerTag(ad, tag)
                ad.fullScreenContentCallback = object: FullScreenContentCallback() {
                    override fun onAdClicked() {
                        listener?.onAdClicked(this@AdMobAdapter, appOpenAdUnitId!!, format, activity, tag)
                    }

                    override fun onAdDismissedFullScreenContent() {
                        listener?.onAdClosed(this@AdMobAdapter, appOpenAdUnitId!!, format, activity, tag)
                        // The field is cleared only on dismissal or failure, so isReady(APPOPEN)
                        // stays true while the ad is on screen.
                        appOpenAd = null
                        displayerClosed.invoke()
                        App.foregroundState
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        listener?.onAdShowFailed(this@AdMobAdapter, appOpenAdUnitId!!, format, adError.message, adError.code, tag)
                        appOpenAd = null
                        displayerClosed.invoke()
                    }

                    // App-open reports shown without calling displayerHasShown and without a
                    // holder check, and its close does not ask the waterfall for a new load.
                    override fun onAdShowedFullScreenContent() {
                        listener?.onAdShown(
                            this@AdMobAdapter,
                            appOpenAdUnitId!!,
                            format,
                            ad.adUnitId,
                            activity,
                            true,
                            tag,
                        )
                    }
                }

                ad.show(activity)
            }

            AdFormat.INTER -> {
                if (!isReady(AdFormat.INTER) || interstitialAd == null) return
                val ad = interstitialAd!!
                // id comes from the ad itself, so reports keep the unit the ad was loaded with.
                val id = ad.adUnitId
                listener?.registerTag(ad, tag)

                // Marks this ad as the one whose callbacks count; a later show or cancelShow
                // replaces or clears it.
                interstitialHolder.value = ad
                ad.fullScreenContentCallback = object: FullScreenContentCallback() {
                    override fun onAdClicked() {
                        if (interstitialHolder.isCurrent(ad)) {
                            listener?.onAdClicked(this@AdMobAdapter, id, format, activity, tag)
                        }
                    }

                    override fun onAdDismissedFullScreenContent() {
                        // The rest runs only when clearIf reports true for this ad. Callbacks from
                        // an ad that cancelShow has dropped, or that a newer show has replaced,
                        // stop here.
                        if (!interstitialHolder.clearIf(ad)) return
                        // Identity check: a newer interstitial loaded while this one was showing
                        // is kept.
                        if (interstitialAd === ad) interstitialAd = null
                        listener?.onAdClosed(this@AdMobAdapter, id, format, activity, tag)
                        displayerClosed.invoke()
                        // Only a dismissal asks the waterfall to load the next interstitial; a
                        // failed show does not.
                        listener?.loadAd(format, activity)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Failure passes the same clearIf guard but makes no reload request.
                        if (!interstitialHolder.clearIf(ad)) return
                        if (interstitialAd === ad) interstitialAd = null
                        listener?.onAdShowFailed(this@AdMobAdapter, id, format, adError.message, adError.code, tag)
                        displayerClosed.invoke()
                    }

                    override fun onAdShowedFullScreenContent() {
                        if (!interstitialHolder.isCurrent(ad)) return
                        // displayerHasShown runs before the waterfall hears onAdShown.
                        displayerHasShown.invoke()
                        listener?.onAdShown(
                            this@AdMobAdapter,
                            id,
                            format,
                            id,
                            activity,
                            true,
                            tag,
                        )
                    }
                }

                ad.show(activity)
            }

            // A reward sets isRewardedPending on the waterfall only while this ad is current in
            // rewardedHolder, so a cancelled show grants nothing here.
            AdFormat.REWARDED -> {
                if (!isReady(AdFormat.REWARDED) || rewardedAd == null) return

                val ad = rewardedAd!!
                val id = ad.adUnitId
                listener?.registerTag(ad, tag)
                rewardedHolder.value = ad

                ad.fullScreenContentCallback = object: FullScreenContentCallback() {
                    override fun onAdClicked() {
                        if (rewardedHolder.isCurrent(ad)) {
                            listener?.onAdClicked(this@AdMobAdapter, id, format, activity, tag)
                        }
                    }

                    override fun onAdDismissedFullScreenContent() {
                        if (!rewardedHolder.clearIf(ad)) return
                        // Identity check: a newer rewarded ad loaded during this show is kept.
                        if (rewardedAd === ad) rewardedAd = null
                        listener?.onAdClosed(this@AdMobAdapter, id, format, activity, tag)
                        displayerClosed()
                        // As with interstitials, only a dismissal requests the next rewarded load.
                        listener?.loadAd(format, activity)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        if (!rewardedHolder.clearIf(ad)) return
                        if (rewardedAd === ad) rewardedAd = null
                        listener?.onAdShowFailed(this@AdMobAdapter, id, format, adError.message, adError.code, tag)
                        displayerClosed()
                    }

                    override fun onAdShowedFullScreenContent() {
                        if (!rewardedHolder.isCurrent(ad)) return
                        displayerHasShown()
                        listener?.onAdShown(
                            this@AdMobAdapter,
                            id,
                            format,
                            id,
                            activity,
                            true,
                            tag,
                        )
                    }
                }

                // Rewards are handled by the reward listener, apart from the full-screen
                // callbacks.
                ad.show(activity, OnUserEarnedRewardListener { if (rewardedHolder.isCurrent(ad)) listener?.isRewardedPending = true })
            }

            // Native ads are not shown through this method; nothing is called, not even
            // displayerClosed.
            AdFormat.NATIVE -> {}
        }
    }

    /**
     * Empties the holder so the showing ad's later callbacks are ignored, and drops the stored ad
     * only if it is that same instance. Example: interstitial A on screen, B loaded afterwards
     * into interstitialAd; cancelShow(INTER) empties the holder but keeps B, so isReady(INTER)
     * stays true.
     */
    override fun cancelShow(format: AdFormat) {
        when (format) {
            AdFormat.INTER -> {
                val toClear = interstitialHolder.value
                interstitialHolder.value = null
                // With nothing showing, toClear is null and the check changes nothing.
                if (interstitialAd === toClear) interstitialAd = null
            }
            AdFormat.REWARDED -> {
                val toClear = rewardedHolder.value
                rewardedHolder.value = null
                if (rewardedAd === toClear) rewardedAd = null
            }
            // App-open and native shows have no holder, so cancelling them does nothing.
            AdFormat.APPOPEN, AdFormat.NATIVE -> {}
        }
    }

    /**
     * Destroys before dropping the reference; with no native ad loaded this does nothing.
     */
    override fun releaseNativeAd() {
        nativeAd?.destroy()
        nativeAd = null
    }

    override fun isReady(format: AdFormat): Boolean {
        return when (format) {
            AdFormat.APPOPEN -> appOpenAd != null
            AdFormat.INTER -> interstitialAd != null
            AdFormat.REWARDED -> rewardedAd != null
            AdFormat.NATIVE -> nativeAd != null
        }
    }

    /**
     * Each format costs 1 when ready and -1 when not. Example: with an interstitial loaded
     * getCost(INTER) is 1, and after its dismissal -1.
     */
    override fun getCost(format: AdFormat): Int {
        return when (format) {
            AdFormat.APPOPEN ->
                if (isReady(AdFormat.APPOPEN)) 1 else -1

            AdFormat.INTER ->
                if (isReady(AdFormat.INTER)) 1 else -1

            AdFormat.REWARDED ->
                if (isReady(AdFormat.REWARDED)) 1 else -1

            AdFormat.NATIVE ->
                if (isReady(AdFormat.NATIVE)) 1 else -1
        }
    }

    /**
     * Null before initialize runs, or when the lookup found no id for that format.
     */
    override fun getAdUnitId(format: AdFormat): String? {
        return when (format) {
            AdFormat.APPOPEN -> appOpenAdUnitId
            AdFormat.INTER -> interstitialAdUnitId
            AdFormat.REWARDED -> rewardedAdUnitId
            AdFormat.NATIVE -> nativeAdUnitId
        }
    }

    /**
     * Returns the list itself, so attempts added by later requestAd calls show up in it.
     */
    override fun getLoadAttempts(): List<LoadAttempt> = pendingLoads

    /**
     * Replaces any earlier waterfall; callbacks of loads already in flight report to the new one,
     * since they read listener when they fire.
     */
    override fun attachWaterfall(waterfall: MediationWaterfall) {
        listener = waterfall
    }

    /** Reports a paid impression of [ad] (null for native) to the waterfall. */
    private fun paidListener(format: AdFormat, adUnitId: String, ad: Any?) = OnPaidEventListener { value ->
        listener?.onAdPaid(
            this, adUnitId, format, value.currencyCode, value.valueMicros.toInt(),
            (value.valueMicros / 1_000_000.0).toString(), value.precisionType.toString(), adapterName,
            ad?.let { listener?.getTag(it) }
        )
    }
}
