/*
 * Connects the TradPlus ad SDK to a mediation waterfall for four ad formats: interstitial, app
 * open, rewarded and native. initialize must run first, because it fetches the app key and the
 * per-format ad unit ids that load needs. attachWaterfall supplies the MediationWaterfall that
 * receives every load, show, click, close and revenue event. Each load puts a fresh SDK object in
 * that format's slot and attaches a listener whose load callbacks first check that the LoadAttempt
 * is still active, and for interstitial and rewarded also that the object still occupies its slot.
 * show stores the caller's callbacks and activity for each format, and the listeners invoke and
 * clear them when the ad closes or fails. Impressions feed trackRevenue, which turns the reported
 * eCPM into a per-impression USD amount and micros for onAdPaid.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.baliu.sdk.BaLiuSdk
import com.zenbevex.superapp.presentation.activity.MainActivity
import com.zenbevex.superapp.presentation.app.App
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.base.bean.TPBaseAd
import com.tradplus.ads.open.TradPlusSdk
import com.tradplus.ads.open.interstitial.InterstitialAdListener
import com.tradplus.ads.open.interstitial.TPInterstitial
import com.tradplus.ads.open.nativead.NativeAdListener
import com.tradplus.ads.open.nativead.TPNative
import com.tradplus.ads.open.reward.RewardAdListener
import com.tradplus.ads.open.reward.TPReward
import com.tradplus.ads.open.splash.SplashAdListener
import com.tradplus.ads.open.splash.TPSplash
import java.lang.ref.WeakReference
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

/**
 * Each format keeps its own slot, ad unit id and, for the full-screen formats, its show-time
 * callbacks and activity. The formats share only the waterfall reference and loadRecords.
 */
class TradPlusAdapter(cb: Any?) : AdAdapter {

    /**
     * Null until attachWaterfall is called. While it is null, reportEvent returns at once and the
     * safe calls on it do nothing.
     */
    private var adEventListener: MediationWaterfall? = null
    /**
     * Holds the current SDK object for each format. isReady and getCost read these slots, load
     * replaces them, and the close, failure and cancel paths null them.
     */
    private var interstitialAd: TPInterstitial? = null
    private var appOpenAd: TPSplash? = null
    private var rewardedAd: TPReward? = null
    private var nativeAd: TPNative? = null
    /**
     * These ids stay null until initialize fills them from the BaLiuSdk ads config. load refuses
     * any format whose id is still null.
     */
    private var interstitialAdId: String? = null
    private var appOpenAdId: String? = null
    private var rewardedAdId: String? = null
    private var nativeAdId: String? = null
    private val name: String = "tradplus"
    /**
     * Each call that reaches loadAd appends one LoadAttempt, and nothing in this class removes
     * entries. getLoadAttempts returns this same mutable list, not a copy.
     */
    val loadRecords = mutableListOf<LoadAttempt>()

    override fun getName() = name

    override fun getLoadAttempts(): List<LoadAttempt> = loadRecords

    /**
     * show sets this for app open, and clearAppOpen consumes it. clearAppOpen reads and nulls it
     * under the adapter's lock and invokes it only after the lock is released.
     */
    private var appOpenDismissCallback: (() -> Unit)? = null
    /**
     * The activity is held weakly so that storing it between show and close does not keep it
     * alive. Readers fall back to ActivityTracker when it is gone.
     */
    private var appOpenActivity: WeakReference<MainActivity>? = null
    private var interstitialDismissCallback: (() -> Unit)? = null
    private var interstitialImpressionCallback: (() -> Unit)? = null
    private var interstitialActivity: WeakReference<MainActivity>? = null
    /**
     * show sets this holder and cancelShow clears it. The listener's impression, close and
     * video-error paths do their show-time work only when the holder reports their ad as current.
     */
    private val interstitialHolder = ActiveAdHolder<TPInterstitial>()
    private var rewardedDismissCallback: (() -> Unit)? = null
    private var rewardedImpressionCallback: (() -> Unit)? = null
    private var rewardedActivity: WeakReference<MainActivity>? = null
    /**
     * Works the same way as interstitialHolder. onAdReward also checks it before flagging a
     * pending reward.
     */
    private val rewardedHolder = ActiveAdHolder<TPReward>()

    /**
     * A format counts as ready only when its slot holds an object and the SDK reports that object
     * ready. An empty slot gives false.
     */
    override fun isReady(format: AdFormat): Boolean = when (format) {
        AdFormat.INTER -> interstitialAd?.isReady == true
        AdFormat.APPOPEN -> appOpenAd?.isReady == true
        AdFormat.REWARDED -> rewardedAd?.isReady == true
        AdFormat.NATIVE -> nativeAd?.isReady == true
    }

    override fun getAdUnitId(format: AdFormat): String? = when (format) {
        AdFormat.INTER -> interstitialAdId
        AdFormat.APPOPEN -> appOpenAdId
        AdFormat.REWARDED -> rewardedAdId
        AdFormat.NATIVE -> nativeAdId
    }

    /**
     * Interstitial and rewarded return with no callback at all when their ad is not ready, so
     * onDismiss does not run in that case. App open instead reports a show failure and runs
     * onDismiss through clearAppOpen. Native does nothing here.
     */
    override fun show(
        format: AdFormat,
        activity: MainActivity,
        tag: String,
        onDismiss: () -> Unit,
        onImpression: () -> Unit
    ) {
        when (format) {
            AdFormat.INTER -> {
                if (!isReady(AdFormat.INTER)) return
                val ad = interstitialAd ?: return
                // Registering the tag on this ad object lets the listener's adTag() find it later
                // through getTag.
                adEventListener?.registerTag(ad, tag)
                // The holder is set before showAd, so an impression that arrives during or after
                // the call already finds this ad current.
                interstitialHolder.value = ad
                // The callbacks are stored before showAd so that the close and video-error
                // callbacks can pick them up.
                interstitialDismissCallback = onDismiss
                interstitialImpressionCallback = onImpression
                interstitialActivity = WeakReference(activity)
                reportEvent("show_requested", AdFormat.INTER, interstitialAdId.orEmpty(), adTag = tag)
                ad.showAd(activity, "")
            }

            AdFormat.APPOPEN -> {
                // These are stored before the readiness check, so every failure branch below
                // reaches clearAppOpen with the callback in place and onDismiss still runs.
                appOpenDismissCallback = onDismiss
                appOpenActivity = WeakReference(activity)
                // Example: the splash is no longer ready when show is called. The waterfall gets a
                // show failure with code 0, and clearAppOpen empties the container and the slot
                // and then invokes onDismiss.
                if (!isReady(AdFormat.APPOPEN)) {
                    val message = "TradPlus AppOpen ad is no longer ready"
                    Log.d("AnalyticsInfo", message)
                    adEventListener?.onAdShowFailed(
                        this,
                        appOpenAdId.orEmpty(),
                        AdFormat.APPOPEN,
                        message,
                        0,
                        tag
                    )
                    clearAppOpen(activity)
                } else {
                    // The splash is shown inside the activity's adContainer, which is the same
                    // view clearAppOpen empties afterwards.
                    val container = activity.binding.adContainer
                    // The slot is read into a local so that the null check and the showAd call use
                    // the same object.
                    val ad = appOpenAd
                    if (ad == null) {
                        val message = "Tradplus AppOpen ad is null"
                        Log.d("AnalyticsInfo", message)
                        MediationWaterfall.get().onAdShowFailed(
                            this,
                            appOpenAdId.orEmpty(),
                            AdFormat.APPOPEN,
                            message,
                            0,
                            tag
                        )
                        clearAppOpen(activity)
                    } else {
                        adEventListener?.registerTag(ad, tag)
                        reportEvent("show_requested", AdFormat.APPOPEN, appOpenAdId.orEmpty(), adTag = tag)
                        // An exception thrown by showAd becomes a show failure with the same
                        // cleanup as the branches above, so it does not reach the caller.
                        runCatching {
                            ad.showAd(container)
                        }.onFailure { exception ->
                            reportEvent("show_exception", AdFormat.APPOPEN, appOpenAdId.orEmpty(), adTag = tag)
                            adEventListener?.onAdShowFailed(
                                this,
                                appOpenAdId.orEmpty(),
                                AdFormat.APPOPEN,
                                exception.message ?: "TradPlus AppOpen show exception",
                                0,
                                tag
                            )
                            clearAppOpen(activity)
                        }
                    }
                }
            }

            // This branch mirrors the interstitial one, using rewardedHolder and the rewarded
            // callbacks and activity.
            AdFormat.REWARDED -> {
                if (!isReady(AdFormat.REWARDED)) return
                val ad = rewardedAd ?: return
                adEventListener?.registerTag(ad, tag)
                rewardedHolder.value = ad
                rewardedDismissCallback = onDismiss
                rewardedImpressionCallback = onImpression
                rewardedActivity = WeakReference(activity)
                reportEvent("show_requested", AdFormat.REWARDED, rewardedAdId.orEmpty(), adTag = tag)
                ad.showAd(activity, "")
            }

            // Native ads are not shown through this method. The caller's callbacks are neither
            // stored nor invoked.
            AdFormat.NATIVE -> {}
        }
    }

    /**
     * Any ready format reports a fixed cost of 3, and a format that is not ready reports -1. All
     * four formats use the same values.
     */
    override fun getCost(format: AdFormat): Int = when (format) {
        AdFormat.INTER -> if (isReady(AdFormat.INTER)) 3 else -1
        AdFormat.APPOPEN -> if (isReady(AdFormat.APPOPEN)) 3 else -1
        AdFormat.REWARDED -> if (isReady(AdFormat.REWARDED)) 3 else -1
        AdFormat.NATIVE -> if (isReady(AdFormat.NATIVE)) 3 else -1
    }

    /**
     * Each branch only looks up the format's ad unit id. A null id is logged and the method
     * returns without telling the waterfall, so no load-started or load-failed event is raised.
     */
    override fun load(format: AdFormat, activity: MainActivity, timeoutMs: Long) {
        when (format) {
            AdFormat.INTER -> {
                val adId = interstitialAdId
                if (adId == null) {
                    Log.d("AnalyticsInfo", "Can't load ${this.name} ${format.typeName} because ad id is null")
                    return
                }
                loadAd(adId, format, activity, timeoutMs)
            }

            AdFormat.APPOPEN -> {
                val adId = appOpenAdId
                if (adId == null) {
                    Log.d("AnalyticsInfo", "Can't load ${this.name} ${format.typeName} because ad id is null")
                    return
                }
                loadAd(adId, format, activity, timeoutMs)
            }

            AdFormat.REWARDED -> {
                val adId = rewardedAdId
                if (adId == null) {
                    Log.d("AnalyticsInfo", "Can't load ${this.name} ${format.typeName} because ad id is null")
                    return
                }
                loadAd(adId, format, activity, timeoutMs)
            }

            AdFormat.NATIVE -> {
                val adId = nativeAdId
                if (adId == null) {
                    Log.d("AnalyticsInfo", "Can't load ${this.name} ${format.typeName} because ad id is null")
                    return
                }
                loadAd(adId, format, activity, timeoutMs)
            }
        }
    }

    /**
     * Destroys the current native object and empties the slot, which makes isReady(NATIVE) false.
     * A second call finds null and does nothing.
     */
    override fun releaseNativeAd() {
        nativeAd?.onDestroy()
        nativeAd = null
    }

    /**
     * All four ad unit ids are filled before the SDK is started, so load can proceed once this
     * returns. The SDK reports success through TradPlusInitListener.
     */
    override fun initialize(activity: MainActivity, hasConsent: Boolean) {
        val sdk = BaLiuSdk
        val key: String = sdk.ads.tradPlusAppId()
        this.appOpenAdId = sdk.ads.adUnitId("tradplus", "appOpen")
        this.interstitialAdId = sdk.ads.adUnitId("tradplus", "interstitial")
        this.nativeAdId = sdk.ads.adUnitId("tradplus", "native")
        this.rewardedAdId = sdk.ads.adUnitId("tradplus", "rewarded")
        val context: Context = activity.applicationContext
        // Consent maps to 0 when granted and to 1 otherwise. This setting and the listener are
        // applied before initSdk, so both are in place when initialisation starts.
        TradPlusSdk.setGDPRDataCollection(context, if (hasConsent) 0 else 1)
        TradPlusSdk.setTradPlusInitListener(TradPlusInitListener())
        TradPlusSdk.initSdk(context, key)
    }

    /**
     * Abandons a pending interstitial or rewarded show. The holder is emptied, so later callbacks
     * from that ad no longer find it current. The stored callbacks are dropped without invoking
     * onDismiss.
     */
    override fun cancelShow(format: AdFormat) {
        when (format) {
            AdFormat.INTER -> {
                val ad = interstitialHolder.value
                interstitialHolder.value = null
                // This is an identity check: if a newer load has already replaced the slot, the
                // newer ad stays.
                if (interstitialAd === ad) interstitialAd = null
                clearInterstitial()
            }

            AdFormat.REWARDED -> {
                val ad = rewardedHolder.value
                rewardedHolder.value = null
                if (rewardedAd === ad) rewardedAd = null
                clearReward()
            }

            // App open clears itself through its own listener, and native is released only by
            // releaseNativeAd().
            AdFormat.APPOPEN, AdFormat.NATIVE -> {}
        }
    }

    /**
     * Listeners read this field when each event happens, so a later call redirects events even
     * from ads that are already loaded.
     */
    override fun attachWaterfall(eventListener: MediationWaterfall) {
        this.adEventListener = eventListener
    }

    /**
     * Clears only the show-time state; the slot and holder are handled by callers. Callers that
     * still need the dismiss callback must read it out before calling this.
     */
    private fun clearInterstitial() {
        interstitialDismissCallback = null
        interstitialImpressionCallback = null
        interstitialActivity?.clear()
        interstitialActivity = null
    }

    /**
     * Clears the rewarded show-time state in the same way as clearInterstitial, with the same need
     * to read rewardedDismissCallback first.
     */
    private fun clearReward() {
        rewardedDismissCallback = null
        rewardedImpressionCallback = null
        rewardedActivity?.clear()
        rewardedActivity = null
    }

    /** [ended], when given, leaves the slot only if it still holds that splash, not a newer load. */
    private fun clearAppOpen(activity: MainActivity?, ended: TPSplash? = null) {
        // The splash view is removed from the container first. A null activity skips only this
        // step.
        activity?.binding?.adContainer?.removeAllViews()
        // The slot, callback and activity are swapped out under the adapter's monitor, so
        // concurrent clears hand out a given callback at most once.
        val callback = synchronized(this) {
            // Example: splash A closes after a new load has put splash B in the slot. ended is A
            // and the slot is not A, so B stays. Calls made without ended empty the slot
            // unconditionally.
            if (ended == null || appOpenAd === ended) appOpenAd = null
            val dismiss = appOpenDismissCallback
            appOpenDismissCallback = null
            appOpenActivity?.clear()
            appOpenActivity = null
            dismiss
        }
        // The callback is invoked outside the synchronized block, so caller code never runs while
        // the lock is held.
        callback?.invoke()
    }

    /**
     * Every branch follows the same order: tell the waterfall a load started, record a
     * LoadAttempt, put a new SDK object in the slot, attach its listener, and only then start the
     * load. This way the listener exists before any SDK callback can fire.
     */
    private fun loadAd(adId: String, format: AdFormat, activity: MainActivity, timeoutMs: Long) {
        val loadRecords = this.loadRecords
        when (format) {
            AdFormat.INTER -> {
                adEventListener?.onAdLoadStarted(this, adId, AdFormat.INTER)
                val attempt = LoadAttempt(timeoutMs)
                loadRecords.add(attempt)
                // The new object replaces whatever was in the slot. The previous object is not
                // destroyed here and keeps its listener, which is why the load callbacks check
                // slot identity.
                val ad = TPInterstitial(activity, adId)
                interstitialAd = ad
                ad.setAdListener(object : InterstitialAdListener {
                    // The tag is looked up on every call. It returns the tag that show registered
                    // for this ad, or null before show.
                    private fun adTag(): String? = adEventListener?.getTag(ad)

                    override fun onAdLoaded(tpAdInfo: TPAdInfo?) {
                        // Results are dropped once the attempt is no longer active, or when a
                        // later load has put a different interstitial in the slot.
                        if (!attempt.active) return
                        if (interstitialAd !== ad) return

                        val targetActivity = activity
                            ?: (ActivityTracker.activityRef?.get() as? MainActivity)

                        reportEvent(
                            "load_succeeded",
                            AdFormat.INTER,
                            adId,
                            tpAdInfo = tpAdInfo
                        )

                        adEventListener?.onAdLoaded(this@TradPlusAdapter, adId, AdFormat.INTER)
                    }

                    override fun onAdFailed(error: TPAdError?) {
                        if (!attempt.active || interstitialAd !== ad) return
                        val targetActivity =
                            activity ?: (ActivityTracker.activityRef?.get() as? MainActivity)

                        reportEvent("load_failed", AdFormat.INTER, adId)

                        // When the SDK gives no error, the code falls back to 0. When the message
                        // is blank or missing, it falls back to the fixed text.
                        adEventListener?.onAdLoadFailed(
                            this@TradPlusAdapter,
                            adId,
                            AdFormat.INTER,
                            resolveErrorMessage(error, "Unknown error"),
                            error?.errorCode ?: 0
                        )
                    }

                    // An impression from an ad that is not current in the holder still records
                    // revenue. It skips the shown event, the impression callback and onAdShown.
                    override fun onAdImpression(tpAdInfo: TPAdInfo?) {
                        if (!interstitialHolder.isCurrent(ad)) {
                            trackRevenue(
                                tpAdInfo,
                                adId,
                                AdFormat.INTER,
                                adTag()
                            )
                            return
                        }
                        // The activity stored at show time is preferred, then whatever
                        // ActivityTracker holds, and the result may be null.
                        val targetActivity =
                            interstitialActivity?.get() ?: (ActivityTracker.activityRef?.get() as? MainActivity)
                        reportEvent(
                            "shown",
                            AdFormat.INTER,
                            adId,
                            tpAdInfo = tpAdInfo,
                            adTag = adTag()
                        )
                        // The caller's impression callback runs before onAdShown, and both run
                        // before revenue is tracked.
                        interstitialImpressionCallback?.invoke()

                        adEventListener?.onAdShown(
                            this@TradPlusAdapter,
                            adId,
                            AdFormat.INTER,
                            resolveAdIdentifier(tpAdInfo),
                            targetActivity,
                            false,
                            adTag()
                        )

                        // Revenue is tracked last, once for each impression callback.
                        trackRevenue(
                            tpAdInfo,
                            adId,
                            AdFormat.INTER,
                            adTag()
                        )
                    }

                    // Clicks have no holder or slot check, so a click from any interstitial object
                    // reaches the waterfall.
                    override fun onAdClicked(tpAdInfo: TPAdInfo?) {
                        val targetActivity =
                            interstitialActivity?.get() ?: (ActivityTracker.activityRef?.get() as? MainActivity)

                        reportEvent(
                            "clicked",
                            AdFormat.INTER,
                            adId,
                            tpAdInfo = tpAdInfo,
                            adTag = adTag()
                        )

                        adEventListener?.onAdClicked(
                            this@TradPlusAdapter,
                            adId,
                            AdFormat.INTER,
                            targetActivity,
                            adTag()
                        )
                    }

                    // The dismiss callback and the activity are captured before clearInterstitial
                    // nulls them, and those locals are used after the state is cleared.
                    override fun onAdClosed(tpAdInfo: TPAdInfo?) {
                        if (!interstitialHolder.isCurrent(ad)) return
                        val callback = interstitialDismissCallback
                        val targetActivity =
                            interstitialActivity?.get() ?: (ActivityTracker.activityRef?.get() as? MainActivity)
                        // The slot is emptied only if it still holds this ad, so a load started in
                        // the meantime is kept.
                        if (interstitialAd === ad) interstitialAd = null
                        clearInterstitial()

                        reportEvent("closed", AdFormat.INTER, adId, tpAdInfo = tpAdInfo, adTag = adTag())

                        // The waterfall's close event needs a non-null activity. When both the
                        // stored and the tracked activity are gone, only the dismiss callback
                        // runs.
                        if (targetActivity != null) {
                            adEventListener?.onAdClosed(
                                this@TradPlusAdapter,
                                adId,
                                AdFormat.INTER,
                                targetActivity,
                                adTag()
                            )
                        }

                        // The dismiss callback runs after the waterfall has heard about the close.
                        callback?.invoke()
                        // The waterfall is asked to reload only when the slot is empty. Example:
                        // the ad is shown and closed with no load in between, the slot was emptied
                        // above, so loadAd(INTER) is requested. If a newer interstitial already
                        // sits in the slot, no extra load starts.
                        if (interstitialAd == null) {
                            adEventListener?.loadAd(AdFormat.INTER, targetActivity)
                        }
                    }

                    override fun onAdVideoStart(tpAdInfo: TPAdInfo?) {}
                    override fun onAdVideoEnd(tpAdInfo: TPAdInfo?) {}

                    // Cleanup matches onAdClosed: the state is captured, the slot is emptied if it
                    // still holds this ad, and the stored state is cleared. The waterfall gets a
                    // show failure instead of a close, and no reload is requested.
                    override fun onAdVideoError(tpAdInfo: TPAdInfo?, tpAdError: TPAdError?) {
                        if (!interstitialHolder.isCurrent(ad)) return
                        val callback = interstitialDismissCallback
                        val targetActivity =
                            interstitialActivity?.get() ?: (ActivityTracker.activityRef?.get() as? MainActivity)
                        if (interstitialAd === ad) interstitialAd = null
                        clearInterstitial()

                        reportEvent(
                            "show_failed",
                            AdFormat.INTER,
                            adId,
                            tpAdInfo = tpAdInfo,
                            adTag = adTag()
                        )

                        adEventListener?.onAdShowFailed(
                            this@TradPlusAdapter,
                            adId,
                            AdFormat.INTER,
                            resolveErrorMessage(tpAdError, "Video error"),
                            tpAdError?.errorCode ?: 0,
                            adTag()
                        )
                        // onDismiss also runs after a video error, so the caller is notified
                        // through it on both the close and the error paths.
                        callback?.invoke()
                    }
                })
                ad.loadAd()
            }

            // Unlike the other branches, app open keeps the caller's state across loads and relies
            // on clearAppOpen's identity check to keep a newer splash in place.
            AdFormat.APPOPEN -> {
                adEventListener?.onAdLoadStarted(this, adId, AdFormat.APPOPEN)
                val attempt = LoadAttempt(timeoutMs)
                loadRecords.add(attempt)
                // State from a previous splash is dropped before the new one is created, so a
                // stale dismiss callback cannot fire for this load. A splash that is still in the
                // slot keeps its dismiss callback so that its close can still deliver it.
                if (appOpenAd == null) {
                    appOpenDismissCallback = null
                    appOpenActivity?.clear()
                    appOpenActivity = null
                }
                val ad = TPSplash(activity, adId)
                // The slot is overwritten even if a shown splash is still in it. When that splash
                // later closes, clearAppOpen leaves this new one in place because it compares
                // against the ended object.
                appOpenAd = ad
                ad.setAdListener(object : SplashAdListener() {
                    private fun adTag(): String? = adEventListener?.getTag(ad)

                    override fun onAdLoaded(info: TPAdInfo?, baseAd: TPBaseAd?) {
                        // Only the attempt's state gates the app open load callbacks; there is no
                        // slot identity check here.
                        if (!attempt.active) return
                        val targetActivity =
                            activity ?: (ActivityTracker.activityRef?.get() as? MainActivity)

                        reportEvent(
                            "load_succeeded",
                            AdFormat.APPOPEN,
                            adId,
                            tpAdInfo = info
                        )

                        adEventListener?.onAdLoaded(this@TradPlusAdapter, adId, AdFormat.APPOPEN)
                    }

                    override fun onAdLoadFailed(error: TPAdError?) {
                        if (!attempt.active) return
                        val targetActivity =
                            activity ?: (ActivityTracker.activityRef?.get() as? MainActivity)

                        reportEvent("load_failed", AdFormat.APPOPEN, adId)

                        adEventListener?.onAdLoadFailed(
                            this@TradPlusAdapter,
                            adId,
                            AdFormat.APPOPEN,
                            resolveErrorMessage(error, "Unknown error"),
                            error?.errorCode ?: 0
                        )
                    }

                    // App open impressions have no holder check. Each one reports shown, calls
                    // onAdShown and tracks revenue.
                    override fun onAdImpression(tpAdInfo: TPAdInfo?) {
                        val targetActivity =
                            appOpenActivity?.get() ?: (ActivityTracker.activityRef?.get() as? MainActivity)
                        reportEvent(
                            "shown",
                            AdFormat.APPOPEN,
                            adId,
                            tpAdInfo = tpAdInfo,
                            adTag = adTag()
                        )

                        adEventListener?.onAdShown(
                            this@TradPlusAdapter,
                            adId,
                            AdFormat.APPOPEN,
                            resolveAdIdentifier(tpAdInfo),
                            targetActivity,
                            false,
                            adTag()
                        )

                        trackRevenue(
                            tpAdInfo,
                            adId,
                            AdFormat.APPOPEN,
                            adTag()
                        )
                    }

                    override fun onAdClicked(tpAdInfo: TPAdInfo?) {
                        val targetActivity =
                            appOpenActivity?.get() ?: (ActivityTracker.activityRef?.get() as? MainActivity)

                        reportEvent(
                            "clicked",
                            AdFormat.APPOPEN,
                            adId,
                            tpAdInfo = tpAdInfo,
                            adTag = adTag()
                        )

                        adEventListener?.onAdClicked(
                            this@TradPlusAdapter,
                            adId,
                            AdFormat.APPOPEN,
                            targetActivity,
                            adTag()
                        )
                    }

                    // The waterfall hears about the close before clearAppOpen invokes the dismiss
                    // callback that show stored.
                    override fun onAdClosed(tpAdInfo: TPAdInfo?) {
                        val targetActivity =
                            appOpenActivity?.get() ?: (ActivityTracker.activityRef?.get() as? MainActivity)

                        reportEvent("closed", AdFormat.APPOPEN, adId, tpAdInfo = tpAdInfo, adTag = adTag())

                        // Falls back to the application context when the activity is gone
                        (targetActivity ?: try {
                            // A failure to get the application context is swallowed. In that case
                            // onAdClosed is skipped, but the cleanup below still runs.
                            App.getAppContext()
                        } catch (e: Exception) {
                            null
                        })?.let { context ->
                            adEventListener?.onAdClosed(
                                this@TradPlusAdapter,
                                adId,
                                AdFormat.APPOPEN,
                                context,
                                adTag()
                            )
                        }

                        // This splash is passed as ended, so only it is cleared from the slot and
                        // a newer load survives.
                        clearAppOpen(targetActivity, ad)
                    }

                    override fun onAdShowFailed(
                        tpAdInfo: TPAdInfo?,
                        tpAdError: TPAdError?
                    ) {
                        val targetActivity =
                            appOpenActivity?.get() ?: (ActivityTracker.activityRef?.get() as? MainActivity)
                        reportEvent(
                            "show_failed",
                            AdFormat.APPOPEN,
                            adId,
                            tpAdInfo = tpAdInfo,
                            adTag = adTag()
                        )

                        adEventListener?.onAdShowFailed(
                            this@TradPlusAdapter,
                            adId,
                            AdFormat.APPOPEN,
                            resolveErrorMessage(tpAdError, "Unknown error"),
                            tpAdError?.errorCode ?: 0,
                            adTag()
                        )
                        // No ended splash is passed, so the slot is emptied whatever it holds, and
                        // the stored dismiss callback runs.
                        clearAppOpen(targetActivity)
                    }
                })
                ad.loadAd(null)
            }

            AdFormat.REWARDED -> {
                adEventListener?.onAdLoadStarted(this, adId, AdFormat.REWARDED)
                val attempt = LoadAttempt(timeoutMs)
                loadRecords.add(attempt)
                val ad = TPReward(activity, adId)
                rewardedAd = ad
                ad.setAdListener(object : RewardAdListener {
                    private fun adTag(): String? = adEventListener?.getTag(ad)

                    override fun onAdLoaded(info: TPAdInfo?) {
                        // Uses the same gate as the interstitial: inactive attempts and objects
                        // that were replaced in the slot are ignored.
                        if (!attempt.active || rewardedAd !== ad) return
                        val targetActivity = activity ?: (ActivityTracker.activityRef?.get() as? MainActivity)

                        reportEvent(
                            "load_succeeded",
                            AdFormat.REWARDED,
                            adId,
                            tpAdInfo = info
                        )

                        adEventListener?.onAdLoaded(this@TradPlusAdapter, adId, AdFormat.REWARDED)
                    }

                    override fun onAdFailed(error: TPAdError?) {
                        if (!attempt.active || rewardedAd !== ad) return
                        val targetActivity = activity ?: (ActivityTracker.activityRef?.get() as? MainActivity)

                        reportEvent("load_failed", AdFormat.REWARDED, adId)

                        adEventListener?.onAdLoadFailed(
                            this@TradPlusAdapter,
                            adId,
                            AdFormat.REWARDED,
                            resolveErrorMessage(error, "Unknown error"),
                            error?.errorCode ?: 0
                        )
                    }

                    // Uses the same rule as the interstitial: revenue is tracked in both branches,
                    // and the shown event and callbacks happen only for the current ad.
                    override fun onAdImpression(tpAdInfo: TPAdInfo?) {
                        if (!rewardedHolder.isCurrent(ad)) {
                            trackRevenue(
                                tpAdInfo,
                                adId,
                                AdFormat.REWARDED,
                                adTag()
                            )
                            return
                        }
                        val targetActivity =
                            rewardedActivity?.get() ?: (ActivityTracker.activityRef?.get() as? MainActivity)
                        reportEvent(
                            "shown",
                            AdFormat.REWARDED,
                            adId,
                            tpAdInfo = tpAdInfo,
                            adTag = adTag()
                        )
                        rewardedImpressionCallback?.invoke()

                        adEventListener?.onAdShown(
                            this@TradPlusAdapter,
                            adId,
                            AdFormat.REWARDED,
                            resolveAdIdentifier(tpAdInfo),
                            targetActivity,
                            false,
                            adTag()
                        )

                        trackRevenue(
                            tpAdInfo,
                            adId,
                            AdFormat.REWARDED,
                            adTag()
                        )
                    }

                    override fun onAdClicked(tpAdInfo: TPAdInfo?) {
                        val targetActivity =
                            rewardedActivity?.get() ?: (ActivityTracker.activityRef?.get() as? MainActivity)
                        reportEvent(
                            "clicked",
                            AdFormat.REWARDED,
                            adId,
                            tpAdInfo = tpAdInfo,
                            adTag = adTag()
                        )
                        adEventListener?.onAdClicked(
                            this@TradPlusAdapter,
                            adId,
                            AdFormat.REWARDED,
                            targetActivity,
                            adTag()
                        )
                    }

                    // Follows the interstitial close order: capture the state, empty the slot if
                    // it still holds this ad, clear, report, invoke the callback, then reload if
                    // the slot is empty.
                    override fun onAdClosed(tpAdInfo: TPAdInfo?) {
                        if (!rewardedHolder.isCurrent(ad)) return
                        val callback = rewardedDismissCallback
                        val targetActivity =
                            rewardedActivity?.get() ?: (ActivityTracker.activityRef?.get() as? MainActivity)
                        if (rewardedAd === ad) rewardedAd = null
                        clearReward()

                        reportEvent("closed", AdFormat.REWARDED, adId, tpAdInfo = tpAdInfo, adTag = adTag())

                        if (targetActivity != null) {
                            adEventListener?.onAdClosed(
                                this@TradPlusAdapter,
                                adId,
                                AdFormat.REWARDED,
                                targetActivity,
                                adTag()
                            )
                        }

                        callback?.invoke()
                        if (rewardedAd == null) {
                            adEventListener?.loadAd(AdFormat.REWARDED, targetActivity)
                        }
                    }

                    override fun onAdVideoStart(tpAdInfo: TPAdInfo?) {}
                    override fun onAdVideoEnd(tpAdInfo: TPAdInfo?) {}

                    override fun onAdVideoError(tpAdInfo: TPAdInfo?, tpAdError: TPAdError?) {
                        if (!rewardedHolder.isCurrent(ad)) return
                        val callback = rewardedDismissCallback
                        val targetActivity =
                            rewardedActivity?.get() ?: (ActivityTracker.activityRef?.get() as? MainActivity)
                        if (rewardedAd === ad) rewardedAd = null
                        clearReward()

                        reportEvent(
                            "show_failed",
                            AdFormat.REWARDED,
                            adId,
                            tpAdInfo = tpAdInfo,
                            adTag = adTag()
                        )

                        adEventListener?.onAdShowFailed(
                            this@TradPlusAdapter,
                            adId,
                            AdFormat.REWARDED,
                            resolveErrorMessage(tpAdError, "Video error"),
                            tpAdError?.errorCode ?: 0,
                            adTag()
                        )
                        callback?.invoke()
                    }

                    // Sets the waterfall's isRewardedPending flag, but only for the ad that holder
                    // reports as current. This callback invokes neither onDismiss nor
                    // onImpression.
                    override fun onAdReward(tpAdInfo: TPAdInfo?) {
                        if (rewardedHolder.isCurrent(ad)) {
                            adEventListener?.isRewardedPending = true
                        }
                    }
                })
                ad.loadAd()
            }

            // Native keeps no show-time state. Its events go through the named listener below.
            AdFormat.NATIVE -> {
                adEventListener?.onAdLoadStarted(this, adId, AdFormat.NATIVE)
                val attempt = LoadAttempt(timeoutMs)
                loadRecords.add(attempt)
                // A new native load replaces the previous TPNative without calling onDestroy on
                // it. Only releaseNativeAd() calls onDestroy.
                nativeAd = TPNative(activity, adId).also {
                    // The listener receives this adapter and the attempt, so it can report through
                    // the adapter's private helpers and ignore load results once the attempt is no
                    // longer active.
                    it.setAdListener(TradPlusNativeListener(attempt, activity, this, adId))
                }
                // The load is started through the slot, which at this point holds the object just
                // created.
                nativeAd?.loadAd()
            }
        }
    }

    /**
     * As a nested class, this listener can reach the adapter's private members through the adapter
     * reference it is given. Unlike the full-screen listeners, it passes a null tag on every
     * waterfall event.
     */
    private class TradPlusNativeListener(
        private val attempt: LoadAttempt,
        private val hostActivity: MainActivity?,
        private val adapter: TradPlusAdapter,
        private val adId: String
    ) : NativeAdListener() {

        override fun onAdLoaded(tpAdInfo: TPAdInfo?, tpBaseAd: TPBaseAd?) {
            Log.d("TradPlusNative", "onAdLoaded")
            // Only the load callbacks are gated by the attempt. Impressions, clicks, closes and
            // show failures are always reported.
            if (!attempt.active) return
            val targetActivity = hostActivity
                ?: (ActivityTracker.activityRef?.get() as? MainActivity)
            adapter.reportEvent(
                "load_succeeded",
                AdFormat.NATIVE,
                adId,
                tpAdInfo = tpAdInfo
            )

            adapter.adEventListener?.onAdLoaded(adapter, adId, AdFormat.NATIVE)
        }

        override fun onAdLoadFailed(tpAdError: TPAdError?) {
            Log.d("TradPlusNative", "onAdLoadFailed")
            if (!attempt.active) return
            val targetActivity = hostActivity
                ?: (ActivityTracker.activityRef?.get() as? MainActivity)
            adapter.reportEvent(
                "load_failed",
                AdFormat.NATIVE,
                adId
            )

            adapter.adEventListener?.onAdLoadFailed(
                adapter,
                adId,
                AdFormat.NATIVE,
                adapter.resolveErrorMessage(tpAdError, "Unknown error"),
                tpAdError?.errorCode ?: 0
            )
            // Dropping the failed native ad makes isReady and getCost report NATIVE as
            // unavailable until the next load.
            adapter.nativeAd = null
        }

        /**
         * Native impressions report shown, call onAdShown and track revenue, with no tag and no
         * holder check.
         */
        override fun onAdImpression(tpAdInfo: TPAdInfo?) {
            val targetActivity =
                hostActivity ?: (ActivityTracker.activityRef?.get() as? MainActivity)
            Log.d("TradPlusNative", "onAdImpression")
            adapter.reportEvent(
                "shown",
                AdFormat.NATIVE,
                adId,
                tpAdInfo = tpAdInfo
            )

            adapter.adEventListener?.onAdShown(
                adapter,
                adId,
                AdFormat.NATIVE,
                adapter.resolveAdIdentifier(tpAdInfo),
                targetActivity,
                false,
                null
            )

            adapter.trackRevenue(
                tpAdInfo,
                adId,
                AdFormat.NATIVE,
                null
            )
        }

        override fun onAdClicked(tpAdInfo: TPAdInfo?) {
            val targetActivity =
                hostActivity ?: (ActivityTracker.activityRef?.get() as? MainActivity)
            Log.d("TradPlusNative", "onAdClicked")
            adapter.reportEvent(
                "clicked",
                AdFormat.NATIVE,
                adId,
                tpAdInfo = tpAdInfo
            )

            adapter.adEventListener?.onAdClicked(
                adapter,
                adId,
                AdFormat.NATIVE,
                targetActivity,
                null
            )
        }

        /**
         * A native close is only reported as a lifecycle event. The slot is untouched and the
         * waterfall's onAdClosed is not called.
         */
        override fun onAdClosed(tpAdInfo: TPAdInfo?) {
            Log.d("TradPlusNative", "onAdClosed")
            adapter.reportEvent(
                "closed",
                AdFormat.NATIVE,
                adId,
                tpAdInfo = tpAdInfo
            )
        }

        /**
         * As with a failed load, the slot is emptied without onDestroy, so NATIVE reads as not
         * ready afterwards.
         */
        override fun onAdShowFailed(tpAdError: TPAdError?, tpAdInfo: TPAdInfo?) {
            adapter.reportEvent(
                "show_failed",
                AdFormat.NATIVE,
                adId,
                tpAdInfo = tpAdInfo
            )

            adapter.adEventListener?.onAdShowFailed(
                adapter,
                adId,
                AdFormat.NATIVE,
                adapter.resolveErrorMessage(tpAdError, "Native show error"),
                tpAdError?.errorCode ?: 0,
                null
            )
            adapter.nativeAd = null
        }
    }

    /**
     * The network is the SDK's ad source name, trimmed, and the placement is its ad source
     * placement id. Example: an adSourceName of "  Net  " becomes "Net", while null or blank falls
     * back to this adapter's name. A blank placement id falls back to the ad unit id.
     */
    private fun reportEvent(
        event: String,
        format: AdFormat,
        adId: String,
        tpAdInfo: TPAdInfo? = null,
        adTag: String? = null
    ) {
        // With no waterfall attached, the event is dropped before any field is computed.
        val callbacks = adEventListener ?: return
        val resolvedNetwork = tpAdInfo?.adSourceName
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?: name
        val resolvedAdType = tpAdInfo?.adSourcePlacementId
            ?.takeIf { it.isNotBlank() }
            ?: adId
        val creativeId = resolveAdIdentifier(tpAdInfo)
        callbacks.reportLifecycle(name, format, resolvedAdType, creativeId, event, resolvedNetwork, adTag)
    }

    /**
     * Example: an error whose errorMsg is " " yields the caller's fallback, such as "Unknown
     * error" in the load paths. A null error also yields the fallback.
     */
    private fun resolveErrorMessage(
        error: TPAdError?,
        fallback: String
    ): String {
        return error?.errorMsg?.takeIf { it.isNotBlank() } ?: fallback
    }

    /**
     * Returns the first non-blank value among creativeId, adSourceId and the TradPlus ad unit id.
     * It returns null when tpAdInfo is null or all three are missing or blank.
     */
    private fun resolveAdIdentifier(tpAdInfo: TPAdInfo?): String? {
        tpAdInfo?.creativeId?.takeIf { it.isNotBlank() }?.let { return it }
        tpAdInfo?.adSourceId?.takeIf { !it.isNullOrBlank() }?.let { return it }
        tpAdInfo?.tpAdUnitId?.takeIf { it.isNotBlank() }?.let { return it }
        return null
    }

    private fun trackRevenue(
        tpAdInfo: TPAdInfo?,
        adId: String,
        adType: AdFormat,
        adTag: String?
    ) {
        // Missing ad info is logged as a skipped revenue event with reason missing_ad_info, and
        // nothing is sent to the waterfall.
        val info = tpAdInfo ?: run {
            trackIlrdSkipped(adType, "missing_ad_info")
            return
        }
        // ecpmExact is tried before ecpm. A value that does not parse, is zero or negative, or is
        // not finite moves on to the next one. If neither value qualifies, the reason logged is
        // invalid_ecpm.
        val revenueMicros = sequenceOf(
            info.ecpmExact,
            info.ecpm
        )
            .mapNotNull { it?.toDoubleOrNull() }
            .firstOrNull { value ->
                value.absoluteValue <= Double.MAX_VALUE && value > 0.0
            }
            ?.let { cpmUsd ->
                val revenueUsd = cpmUsd / 1_000.0
                // The eCPM is treated as USD per thousand impressions, so one impression earns
                // cpm/1000. Example: an ecpm of "2.5" gives 0.0025 USD and 2500 micros.
                val micros = revenueUsd * 1_000_000.0
                // Micros must fit in an Int. An eCPM above roughly 2,147,483 gives null, and the
                // impression is logged as invalid_ecpm.
                if (
                    revenueUsd.absoluteValue <= Double.MAX_VALUE &&
                    micros.absoluteValue <= Double.MAX_VALUE &&
                    micros <= Int.MAX_VALUE.toDouble()
                ) {
                    Revenue(revenueUsd, micros.roundToInt())
                } else {
                    null
                }
            }
        if (revenueMicros == null) {
            trackIlrdSkipped(adType, "invalid_ecpm")
            return
        }
        // The log line and onAdPaid use the trimmed ad source name, falling back to "TradPlus"
        // when it is null or blank.
        val networkName = info.adSourceName
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?: "TradPlus"
        // A paid lifecycle event is reported before onAdPaid, and both carry the same tag.
        reportEvent(
            "paid",
            adType,
            adId,
            tpAdInfo = info,
            adTag = adTag
        )

        Log.d(
            "TradPlus",
            "Revenue tracking: network=$networkName, revenue=$${revenueMicros.amount}, adType=$adType"
        )

        // Sends the currency as USD, the micros as an Int, the USD amount as text and the
        // precision label "estimated".
        adEventListener?.onAdPaid(
            this,
            adId,
            adType,
            "USD",
            revenueMicros.micros,
            revenueMicros.amount.toString(),
            "estimated",
            networkName,
            adTag
        )
    }

    private companion object {
        /**
         * Logs why an impression produced no revenue event, with the format's typeName and a fixed
         * reason string. This goes to Analytics directly, not through the waterfall.
         */
        fun trackIlrdSkipped(adType: AdFormat, reason: String) {
            Analytics.getInstance().logEvent(
                "tradplus_ilrd_skipped",
                mapOf(
                    "ad_type" to adType.typeName,
                    "reason" to reason
                )
            )
        }
    }

}

/** Logs the end of the TradPlus SDK's initialisation. */
class TradPlusInitListener : TradPlusSdk.TradPlusInitListener {
    /**
     * Only logs success. load does not check whether this callback has run.
     */
    override fun onInitSuccess() {
        Log.d("AnalyticsInfo", "TradPlus SDK initialized")
    }
}
