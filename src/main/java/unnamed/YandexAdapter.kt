/*
 * Connects the Yandex Mobile Ads SDK to the app's AdAdapter interface so a MediationWaterfall can
 * load and show app-open, interstitial, native and rewarded ads. initialize reads one unit id per
 * format, and attachWaterfall stores the listener that every later notification goes to. load
 * rejects a missing id, and loadAd2 then records a LoadAttempt and starts an SDK loader whose
 * nested listener class stores the result in that format's slot field. A non-null slot is what
 * isReady and getCost report. show attaches an event listener to the stored ad and forwards its
 * callbacks; interstitial and rewarded callbacks are also filtered through the holders that
 * cancelShow empties. initialize should run before load, because the unit ids stay null until
 * then.
 */
package unnamed

import android.util.Log
import com.baliu.sdk.BaLiuSdk
import com.zenbevex.superapp.presentation.activity.MainActivity
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.YandexAds
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import org.json.JSONObject
import java.util.Collections

// Параметр конструктора не используется
class YandexAdapter(@Suppress("UNUSED_PARAMETER") unused: Int) : AdAdapter {

    /**
     * Serves both as the name returned by getName and as the key passed to
     * BaLiuSdk.ads.getAdUnitId when initialize looks up the unit ids.
     */
    val adapterName = "yandex"
    /**
     * Stays null until attachWaterfall runs. Every notification uses a safe call, so events that
     * happen before then are dropped without error.
     */
    var adListener: MediationWaterfall? = null
    /**
     * App-open ads are loaded with InterstitialAdLoader and kept as InterstitialAd, but in a slot
     * separate from interstitialAd. Non-null means isReady(APPOPEN) is true.
     */
    var appOpenAd: InterstitialAd? = null
    /**
     * The four unit ids are null until initialize. loadAd2 and the load listeners read them with
     * !!, so load's null or blank check is what keeps those reads from throwing.
     */
    var appOpenUnitId: String? = null
    var interstitialAd: InterstitialAd? = null
    var interstitialUnitId: String? = null
    var nativeAd: NativeAd? = null
    var nativeUnitId: String? = null
    var rewardedAd: RewardedAd? = null
    var rewardedUnitId: String? = null

    // Храним показываемые экземпляры, чтобы обрабатывать колбэки только от текущей рекламы
    @JvmField
    val loadAttempts = mutableListOf<LoadAttempt>()
    /**
     * Each holder keeps the instance most recently passed to show for its format. cancelShow empties
     * it, and callbacks check it before acting.
     */
    val interstitialHolder = ActiveAdHolder<InterstitialAd>()
    val rewardedHolder = ActiveAdHolder<RewardedAd>()

    override fun getName(): String = adapterName

    /**
     * Returns the stored id as it is, so this gives null before initialize or when the lookup
     * returned null.
     */
    override fun getAdUnitId(adType: AdFormat): String? = when (adType) {
        AdFormat.APPOPEN -> appOpenUnitId
        AdFormat.INTER -> interstitialUnitId
        AdFormat.NATIVE -> nativeUnitId
        AdFormat.REWARDED -> rewardedUnitId
    }

    /**
     * The cost is fixed and does not depend on the format: 2 while that format's slot holds an ad,
     * otherwise -1. For example, NATIVE before any successful load gives -1.
     */
    override fun getCost(adType: AdFormat): Int = if (isReady(adType)) 2 else -1

    /**
     * Readiness is only a null check on the slot. The slot is filled by the load listeners and
     * cleared by failed loads, the show callbacks, cancelShow or releaseNativeAd.
     */
    override fun isReady(adType: AdFormat): Boolean = when (adType) {
        AdFormat.APPOPEN -> appOpenAd != null
        AdFormat.INTER -> interstitialAd != null
        AdFormat.NATIVE -> nativeAd != null
        AdFormat.REWARDED -> rewardedAd != null
    }

    /**
     * Returns the adapter's own list, not a copy, so changes the caller makes are seen here.
     * loadAd2 appends one entry per started load, and nothing in this class removes entries.
     */
    override fun getLoadAttempts(): MutableList<LoadAttempt> = loadAttempts

    /**
     * Starts SDK initialisation with a listener that only logs, then reads the unit ids straight
     * away without waiting for that listener. testMode is used only in the listener's log line.
     * Any exception is recorded and then rethrown, so ids read before the failure stay set.
     */
    override fun initialize(activity: MainActivity, testMode: Boolean) {
        try {
            YandexAds.enableDebugErrorIndicator(false)
            YandexAds.initialize(activity, YandexInitializationListener(testMode))
            appOpenUnitId = BaLiuSdk.ads.getAdUnitId(adapterName, "appOpen")
            interstitialUnitId = BaLiuSdk.ads.getAdUnitId(adapterName, "interstitial")
            nativeUnitId = BaLiuSdk.ads.getAdUnitId(adapterName, "native")
            rewardedUnitId = BaLiuSdk.ads.getAdUnitId(adapterName, "rewarded")
            // debug_mode is always reported as false, which matches the false passed to
            // enableDebugErrorIndicator above.
            Analytics.getInstance().logEvent("yandex_adapter_initialized", Collections.singletonMap("debug_mode", false))
        } catch (e: Exception) {
            // The stack_trace entry holds at most the first 50 characters of the exception
            // message, or "none" when the message is null; no stack frames are included.
            Analytics.getInstance().logEvent("yandex_init_error", mapOf(
                "error" to (e.message ?: "Unknown error"),
                "stack_trace" to "${e.message?.take(50) ?: "none"}"
            ))
            // Rethrown so the caller still sees the failure after it has been logged.
            throw e
        }
    }

    /**
     * Replaces any earlier listener. Show callbacks read adListener when they fire, so an ad shown
     * before a replacement reports to the new listener.
     */
    override fun attachWaterfall(adListener: MediationWaterfall) {
        this.adListener = adListener
    }

    /**
     * No waterfall callback is made for a rejected id: the waterfall gets neither onAdLoadStarted
     * nor onAdLoadFailed, and only a logcat line is written.
     */
    override fun load(adType: AdFormat, activity: MainActivity, attemptStartTime: Long) {
        val name = adType.label
        val md = adapterName
        when (adType) {
            // loadAd2 returns Unit, which is non-null, so the elvis branch runs only when the id
            // is null or blank. For example, an id of "  " fails takeIf and is logged as "Can't
            // load yandex …".
            AdFormat.APPOPEN -> appOpenUnitId?.takeIf { it.isNotBlank() }?.let { loadAd2(it, adType, activity, attemptStartTime) }
                ?: run {
                    Analytics.getInstance()
                    Log.d("AnalyticsInfo", "Can't load $md $name because ad id is null or blank")
                }

            AdFormat.INTER -> interstitialUnitId?.takeIf { it.isNotBlank() }?.let { loadAd2(it, adType, activity, attemptStartTime) }
                ?: run {
                    Analytics.getInstance()
                    Log.d("AnalyticsInfo", "Can't load $md $name because ad id is null or blank")
                }

            AdFormat.NATIVE -> nativeUnitId?.takeIf { it.isNotBlank() }?.let { loadAd2(it, adType, activity, attemptStartTime) }
                ?: run {
                    Analytics.getInstance()
                    Log.d("AnalyticsInfo", "Can't load $md $name because ad id is null or blank")
                }

            AdFormat.REWARDED -> rewardedUnitId?.takeIf { it.isNotBlank() }?.let { loadAd2(it, adType, activity, attemptStartTime) }
                ?: run {
                    Analytics.getInstance()
                    Log.d("AnalyticsInfo", "Can't load $md $name because ad id is null or blank")
                }
        }
    }

    /**
     * Each format follows the same steps: notify onAdLoadStarted, record a LoadAttempt with the
     * caller's start time, build a request for adUnitId, and start a new loader. The listener
     * holds the attempt and drops results once attempt.active is false. Loads for the same format
     * are not deduplicated, so the last one to succeed fills the slot.
     */
    fun loadAd2(adUnitId: String, adType: AdFormat, activity: MainActivity, attemptStartTime: Long) {
        when(adType) {
            AdFormat.APPOPEN -> {
                // The waterfall is told the stored field value rather than the adUnitId argument.
                // The two are the same when called from load; a direct call made while the field
                // is null throws here.
                adListener?.onAdLoadStarted(this@YandexAdapter, appOpenUnitId!!, adType)
                val attempt = LoadAttempt(attemptStartTime)
                loadAttempts.add(attempt)
                // App-open uses the interstitial loader, but AppOpenLoadListener writes the result
                // to appOpenAd and reports it as APPOPEN.
                val loader = InterstitialAdLoader(activity)
                val request = AdRequest.Builder(adUnitId).build()
                // The loader is local and is not kept by the adapter. The result arrives only
                // through the listener passed here.
                loader.loadAd(request, AppOpenLoadListener(attempt, this, activity))
            }
            AdFormat.INTER -> {
                adListener?.onAdLoadStarted(this@YandexAdapter, interstitialUnitId!!, adType)
                val attempt = LoadAttempt(attemptStartTime)
                loadAttempts.add(attempt)
                val loader = InterstitialAdLoader(activity)
                val request = AdRequest.Builder(adUnitId).build()
                loader.loadAd(request, InterstitialLoadListener(attempt, this, activity))
            }
            AdFormat.NATIVE -> {
                adListener?.onAdLoadStarted(this@YandexAdapter, nativeUnitId!!, adType)
                val attempt = LoadAttempt(attemptStartTime)
                loadAttempts.add(attempt)
                val loader = NativeAdLoader(activity)
                val request = AdRequest.Builder(adUnitId).build()
                loader.loadAd(request, NativeLoadListener(attempt, this, activity))
            }

            AdFormat.REWARDED -> {
                adListener?.onAdLoadStarted(this@YandexAdapter, rewardedUnitId!!, adType)
                val attempt = LoadAttempt(attemptStartTime)
                loadAttempts.add(attempt)
                val loader = RewardedAdLoader(activity)
                val request = AdRequest.Builder(adUnitId).build()
                loader.loadAd(request, RewardedLoadListener(attempt, this, activity))
            }
        }
    }

    /**
     * Does nothing unless isReady(adType) is true, and in that case neither onShown nor onClosed
     * is called. A new event listener is set on the stored ad just before each show call.
     * attemptStartTime is a String here and is only passed through to the waterfall.
     */
    override fun show(
        adType: AdFormat,
        activity: MainActivity,
        attemptStartTime: String,
        onClosed: () -> Unit,
        onShown: () -> Unit
    ) {
        when(adType) {
            // This branch uses no holder, so cancelShow does not silence its callbacks. It never
            // calls onShown and does not ask the waterfall to reload after dismissal; the INTER
            // and REWARDED branches do both.
            AdFormat.APPOPEN -> {
                if (isReady(adType)) {
                    appOpenAd?.apply {
                        setAdEventListener(object : InterstitialAdEventListener {
                            override fun onAdShown() {
                                adListener?.onAdShown(
                                    this@YandexAdapter,
                                    appOpenUnitId!!,
                                    adType,
                                    appOpenUnitId,
                                    activity,
                                    true,
                                    attemptStartTime
                                )
                            }

                            override fun onAdFailedToShow(adError: AdError) {
                                adListener?.onAdShowFailed(
                                    this@YandexAdapter,
                                    appOpenUnitId!!,
                                    adType,
                                    adError.description,
                                    0,
                                    attemptStartTime
                                )
                                // The app-open slot is cleared unconditionally on failure, so
                                // isReady(APPOPEN) is false afterwards.
                                appOpenAd = null
                                // runOnUiThread runs the block immediately when already on the UI
                                // thread, otherwise it posts it. The catch therefore covers
                                // exceptions from onClosed only in the immediate case.
                                try {
                                    activity.runOnUiThread {
                                        onClosed.invoke()
                                    }
                                } catch (e: Exception) {
                                    Analytics.getInstance().logEvent("ad_fail_show_error", mapOf("error" to "error dismiss full screen ads with type ${adType.label}", "message" to "${e.message?.take(40) ?: ""}"))
                                }
                            }

                            override fun onAdDismissed() {
                                adListener?.onAdClosed(
                                    this@YandexAdapter,
                                    appOpenUnitId!!,
                                    adType,
                                    activity,
                                    attemptStartTime
                                )
                                // The slot is cleared after onAdClosed, so isReady(APPOPEN) is
                                // still true while the waterfall handles the close.
                                appOpenAd = null
                                try {
                                    activity.runOnUiThread {
                                        onClosed.invoke()
                                    }
                                } catch (e: Exception) {
                                    Analytics.getInstance().logEvent("ad_close_error", mapOf("error" to "error dismiss full screen ads with type ${adType.label}", "message" to "${e.message?.take(40) ?: ""}"))
                                }
                            }

                            override fun onAdClicked() {
                                adListener?.onAdClicked(
                                    this@YandexAdapter,
                                    appOpenUnitId!!,
                                    adType,
                                    activity,
                                    attemptStartTime
                                )
                            }

                            override fun onAdImpression(impressionData: ImpressionData?) {
                                try {
                                    // revenueUSD is converted to micros by multiplying by
                                    // 1,000,000 and truncating, so "0.0025" becomes 2500. A
                                    // missing key gives "" through optString and then 0. A missing
                                    // network object gives "unknown". Malformed JSON throws, and
                                    // the catch logs it.
                                    impressionData?.rawData?.let { rawData ->
                                        val data = JSONObject(rawData)
                                        val revenueUSD = data.optString("revenueUSD")
                                        val precision = data.optString("precision")
                                        val network = data.optJSONObject("network")
                                        val name = network?.optString("name")

                                        adListener?.onAdPaid(
                                            this@YandexAdapter,
                                            appOpenUnitId.toString(),
                                            adType,
                                            "USD",
                                            ((revenueUSD.toDoubleOrNull() ?: 0.0) * 1_000_000).toInt(),
                                            revenueUSD,
                                            precision,
                                            name ?: "unknown",
                                            attemptStartTime
                                        )
                                    }
                                } catch (e: Exception) {
                                    Analytics.getInstance().logEvent("ad_close_error", mapOf("error" to "error dismiss full screen ads with type ${adType.label}", "message" to "${e.message?.take(40) ?: ""}"))
                                }
                            }
                        })
                    }
                    appOpenAd?.show(activity)
                }
            }
            // The ad and its id are copied into locals at show time, so every callback reports
            // this ad even if a later load replaces the slot. Each callback first checks that the
            // holder still contains this ad. After cancelShow, or after a later show of another
            // ad, it returns without doing anything.
            AdFormat.INTER -> {
                if (isReady(adType)) {
                    val ad = interstitialAd ?: return
                    val id = interstitialUnitId!!
                    interstitialHolder.value = ad
                    interstitialAd?.apply {
                        setAdEventListener(object : InterstitialAdEventListener {
                            override fun onAdShown() {
                                // onShown runs directly on the callback's thread, not through
                                // runOnUiThread, and it runs before the waterfall is notified.
                                if (!interstitialHolder.isCurrent(ad)) return
                                onShown.invoke()
                                adListener?.onAdShown(
                                    this@YandexAdapter,
                                    id,
                                    adType,
                                    id,
                                    activity,
                                    true,
                                    attemptStartTime
                                )
                            }

                            override fun onAdFailedToShow(adError: AdError) {
                                if (!interstitialHolder.isCurrent(ad)) return
                                // The slot is cleared only if it still holds this ad. If ad A is
                                // showing and ad B loads into the slot, A's failure leaves B
                                // ready.
                                if (interstitialAd === ad) interstitialAd = null
                                adListener?.onAdShowFailed(
                                    this@YandexAdapter,
                                    id,
                                    adType,
                                    adError.description,
                                    0,
                                    attemptStartTime
                                )
                                try {
                                    activity.runOnUiThread {
                                        onClosed.invoke()
                                    }
                                } catch (e: Exception) {
                                    Analytics.getInstance().logEvent("ad_fail_show_error", mapOf("error" to "error dismiss full screen ads with type ${adType.label}", "message" to "${e.message?.take(40) ?: ""}"))
                                }
                            }

                            override fun onAdDismissed() {
                                if (!interstitialHolder.isCurrent(ad)) return
                                // Clearing the slot before onAdClosed means isReady(INTER) is
                                // already false while the waterfall handles the close.
                                if (interstitialAd === ad) interstitialAd = null
                                adListener?.onAdClosed(
                                    this@YandexAdapter,
                                    id,
                                    adType,
                                    activity,
                                    attemptStartTime
                                )
                                try {
                                    activity.runOnUiThread {
                                        onClosed.invoke()
                                    }
                                } catch (e: Exception) {
                                    Analytics.getInstance().logEvent("ad_close_error", mapOf("error" to "error dismiss full screen ads with type ${adType.label}", "message" to "${e.message?.take(40) ?: ""}"))
                                }
                                // Runs after onClosed has been run or posted. It asks the
                                // waterfall, not this adapter directly, to load the same format
                                // again.
                                adListener?.loadAd(adType, activity)
                            }

                            override fun onAdClicked() {
                                if (!interstitialHolder.isCurrent(ad)) return
                                adListener?.onAdClicked(
                                    this@YandexAdapter,
                                    id,
                                    adType,
                                    activity,
                                    attemptStartTime
                                )
                            }

                            override fun onAdImpression(impressionData: ImpressionData?) {
                                try {
                                    impressionData?.rawData?.let { rawData ->
                                        val data = JSONObject(rawData)
                                        val revenueUSD = data.optString("revenueUSD")
                                        val precision = data.optString("precision")
                                        val network = data.optJSONObject("network")
                                        val name = network?.optString("name")

                                        adListener?.onAdPaid(
                                            this@YandexAdapter,
                                            id,
                                            adType,
                                            "USD",
                                            ((revenueUSD.toDoubleOrNull() ?: 0.0) * 1_000_000).toInt(),
                                            revenueUSD,
                                            precision,
                                            name ?: "unknown",
                                            attemptStartTime
                                        )
                                    }
                                } catch (e: Exception) {
                                    // Impression parse errors for this format go to logcat only;
                                    // no analytics event is sent.
                                    Analytics.getInstance()
                                    Log.d("AnalyticsInfo", "YandexAdapter onAdImpression exception: ${e.message}")
                                }
                            }
                        })
                    }
                    interstitialAd?.show(activity)
                }
            }
            // Uses the same capture, holder and identity-check pattern as INTER, and adds
            // onRewarded.
            AdFormat.REWARDED -> {
                if (isReady(adType)) {
                    val ad = rewardedAd ?: return
                    val id = rewardedUnitId!!
                    rewardedHolder.value = ad
                    rewardedAd?.apply {
                        setAdEventListener(object : RewardedAdEventListener {
                            override fun onAdShown() {
                                if (!rewardedHolder.isCurrent(ad)) return
                                onShown.invoke()
                                adListener?.onAdShown(
                                    this@YandexAdapter,
                                    id,
                                    adType,
                                    id,
                                    activity,
                                    true,
                                    attemptStartTime
                                )
                            }

                            override fun onAdFailedToShow(adError: AdError) {
                                if (!rewardedHolder.isCurrent(ad)) return
                                if (rewardedAd === ad) rewardedAd = null
                                adListener?.onAdShowFailed(
                                    this@YandexAdapter,
                                    id,
                                    adType,
                                    adError.description,
                                    0,
                                    attemptStartTime
                                )
                                try {
                                    activity.runOnUiThread {
                                        onClosed.invoke()
                                    }
                                } catch (e: Exception) {
                                    Analytics.getInstance().logEvent("ad_fail_show_error", mapOf("error" to "error dismiss full screen ads with type ${adType.label}", "message" to "${e.message?.take(40) ?: ""}"))
                                }
                            }

                            override fun onAdDismissed() {
                                if (!rewardedHolder.isCurrent(ad)) return
                                if (rewardedAd === ad) rewardedAd = null
                                adListener?.onAdClosed(
                                    this@YandexAdapter,
                                    id,
                                    adType,
                                    activity,
                                    attemptStartTime
                                )
                                try {
                                    activity.runOnUiThread {
                                        onClosed.invoke()
                                    }
                                } catch (e: Exception) {
                                    Analytics.getInstance().logEvent("ad_close_error", mapOf("error" to "error dismiss full screen ads with type ${adType.label}", "message" to "${e.message?.take(40) ?: ""}"))
                                }
                                adListener?.loadAd(adType, activity)
                            }

                            override fun onAdClicked() {
                                if (!rewardedHolder.isCurrent(ad)) return
                                adListener?.onAdClicked(
                                    this@YandexAdapter,
                                    id,
                                    adType,
                                    activity,
                                    attemptStartTime
                                )
                            }

                            override fun onAdImpression(impressionData: ImpressionData?) {
                                try {
                                    impressionData?.rawData?.let { rawData ->
                                        val data = JSONObject(rawData)
                                        val revenueUSD = data.optString("revenueUSD")
                                        val precision = data.optString("precision")
                                        val network = data.optJSONObject("network")
                                        val name = network?.optString("name")

                                        adListener?.onAdPaid(
                                            this@YandexAdapter,
                                            id,
                                            adType,
                                            "USD",
                                            ((revenueUSD.toDoubleOrNull() ?: 0.0) * 1_000_000).toInt(),
                                            revenueUSD,
                                            precision,
                                            name ?: "unknown",
                                            attemptStartTime
                                        )
                                    }
                                } catch (e: Exception) {
                                    Analytics.getInstance()
                                    Log.d("AnalyticsInfo", "YandexAdapter onAdImpression exception: ${e.message}")
                                }
                            }

                            override fun onRewarded(reward: Reward) {
                                if (!rewardedHolder.isCurrent(ad)) return
                                // The waterfall is only flagged; no reward amount or type is
                                // passed on, and this class never resets the flag. A reward from
                                // an ad whose holder has been cleared is ignored.
                                adListener?.isRewardedPending = true
                            }
                        })
                    }
                    rewardedAd?.show(activity)
                }
            }

            // Native ads are not shown through this method, so nothing happens for NATIVE.
            AdFormat.NATIVE -> Unit
        }
    }

    /**
     * The holder is emptied first so late callbacks from the cleared ad fail their holder checks.
     * The slot is nulled only when it still holds that same ad, which keeps a newer loaded ad
     * intact. App-open and native are not touched here; native uses releaseNativeAd.
     */
    override fun cancelShow(adType: AdFormat) {
        // Example: show interstitial A, so the holder and the slot both hold A. Ad B then loads
        // into the slot. cancelShow(INTER) empties the holder, and since B !== A the slot keeps B,
        // so A's later callbacks return early.
        when(adType) {
            AdFormat.INTER -> {
                val current = interstitialHolder.value
                interstitialHolder.value = null
                if (interstitialAd === current) interstitialAd = null
            }
            AdFormat.REWARDED -> {
                val current = rewardedHolder.value
                rewardedHolder.value = null
                if (rewardedAd === current) rewardedAd = null
            }
            else -> Unit
        }
    }

    /**
     * Only the reference is dropped, so isReady(NATIVE) becomes false. No method is called on the
     * NativeAd itself.
     */
    override fun releaseNativeAd() {
        nativeAd = null
    }

    /**
     * On success the waterfall is notified before the ad is stored, so isReady(INTER) is false
     * during onAdLoaded. On failure the slot is cleared after notifying, which also discards any
     * interstitial that an earlier load had made ready.
     */
    class InterstitialLoadListener(
        private val attempt: LoadAttempt,
        private val adapter: YandexAdapter,
        activity: MainActivity,
    ) : InterstitialAdLoadListener {

        override fun onAdLoaded(ad: InterstitialAd) {
            // A result for an attempt that is no longer active is dropped entirely, with no
            // notification and no change to the slot.
            if (!attempt.active) return
            adapter.adListener?.onAdLoaded(adapter, adapter.interstitialUnitId!!, AdFormat.INTER)
            adapter.interstitialAd = ad
        }

        override fun onAdFailedToLoad(adError: AdRequestError) {
            if (!attempt.active) return
            adapter.adListener?.onAdLoadFailed(
                adapter,
                adapter.interstitialUnitId!!,
                AdFormat.INTER,
                adError.description,
                adError.code
            )
            adapter.interstitialAd = null
        }
    }

    /**
     * Works like InterstitialLoadListener but for rewardedAd. A failed load also clears a rewarded
     * ad that an earlier attempt had made ready.
     */
    class RewardedLoadListener(
        private val attempt: LoadAttempt,
        private val adapter: YandexAdapter,
        activity: MainActivity,
    ) : RewardedAdLoadListener {

        override fun onAdLoaded(ad: RewardedAd) {
            // A result for an inactive attempt changes nothing.
            if (!attempt.active) return
            adapter.adListener?.onAdLoaded(adapter, adapter.rewardedUnitId!!, AdFormat.REWARDED)
            adapter.rewardedAd = ad
        }

        override fun onAdFailedToLoad(adError: AdRequestError) {
            if (!attempt.active) return
            adapter.adListener?.onAdLoadFailed(
                adapter,
                adapter.rewardedUnitId!!,
                AdFormat.REWARDED,
                adError.description,
                adError.code
            )
            adapter.rewardedAd = null
        }
    }

    /**
     * Fills nativeAd, the only slot that the show path never clears; it is emptied only by
     * releaseNativeAd or a later failed load.
     */
    class NativeLoadListener(
        private val attempt: LoadAttempt,
        private val adapter: YandexAdapter,
        activity: MainActivity,
    ) : NativeAdLoadListener {

        override fun onAdLoaded(ad: NativeAd) {
            if (!attempt.active) return
            adapter.adListener?.onAdLoaded(adapter, adapter.nativeUnitId!!, AdFormat.NATIVE)
            // Stored after the waterfall is notified, so isReady(NATIVE) is false during
            // onAdLoaded.
            adapter.nativeAd = ad
        }

        override fun onAdFailedToLoad(adError: AdRequestError) {
            if (!attempt.active) return
            adapter.adListener?.onAdLoadFailed(
                adapter,
                adapter.nativeUnitId!!,
                AdFormat.NATIVE,
                adError.description,
                adError.code
            )
            adapter.nativeAd = null
        }
    }

    /**
     * Receives an InterstitialAd from the same loader type used for interstitials, but stores it
     * in appOpenAd and reports APPOPEN, so the two formats never share a slot.
     */
    class AppOpenLoadListener(
        private val attempt: LoadAttempt,
        private val adapter: YandexAdapter,
        activity: MainActivity,
    ) : InterstitialAdLoadListener {

        override fun onAdLoaded(ad: InterstitialAd) {
            if (!attempt.active) return
            adapter.adListener?.onAdLoaded(adapter, adapter.appOpenUnitId!!, AdFormat.APPOPEN)
            adapter.appOpenAd = ad
        }

        override fun onAdFailedToLoad(adError: AdRequestError) {
            if (!attempt.active) return
            adapter.adListener?.onAdLoadFailed(
                adapter,
                adapter.appOpenUnitId!!,
                AdFormat.APPOPEN,
                adError.description,
                adError.code
            )
            // Like the other listeners, a failure clears an app-open ad that an earlier attempt
            // had made ready.
            adapter.appOpenAd = null
        }
    }
}

/** Logs the end of the Yandex Mobile Ads SDK's initialisation. */
class YandexInitializationListener(private val testMode: Boolean) : com.yandex.mobile.ads.common.InitializationListener {
    /**
     * Called by the SDK when the initialisation started in initialize has finished. It only writes
     * a logcat line that includes the test-mode flag.
     */
    override fun onInitializationCompleted() {
        Log.d("AnalyticsInfo", "Yandex Mobile Ads initialized (test mode: $testMode)")
    }
}
