/*
 * Coordinates several ad adapters for the app-open, interstitial, native and rewarded formats. It
 * picks an adapter order, initialises the adapters, starts one loader per format, chooses which
 * adapter shows, and records each lifecycle step to analytics and to Crashlytics custom keys.
 * initialize must run before loadAd or showAd can pass canStartAdAction, and a format's loader
 * must be finished before that format can show. Throttles and caps are stored as timestamps and
 * counters in the INTERNAL_PREFERENCES SharedPreferences. The onAd* methods write them on clicks,
 * shows and closes, and loadAd, showAd and isRewardedAvailable read them. Each interstitial or
 * rewarded show tracks an AdShowCallback whose state leaves PENDING once, for SHOWN or FINISHED.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.baliu.sdk.AdType
import com.baliu.sdk.BaLiuRevenue
import com.baliu.sdk.BaLiuSdk
import com.zenbevex.superapp.presentation.activity.MainActivity
import com.zenbevex.superapp.presentation.app.App
import com.zenbevex.superapp.utils.baliu.BaLiuAppSignals
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * isAppOpenAllowed reaches the shared instance through MediationWaterfall.get(), which the
 * companion supplies. Apart from tagRegistry's lock and the two ConcurrentHashMaps, the mutable
 * fields below have no synchronisation, and the same loader and flag fields are read and written
 * by loadAd, showAd and the onAd* callbacks.
 */
class MediationWaterfall {
    /**
     * Set by the app-open branch of showAd just before the provider is asked to show. onAdShown
     * compares it by identity, so a shown report from a different adapter does not touch
     * appOpenState.
     */
    var appOpenAdapter: AdAdapter? = null
    /**
     * A fresh AppOpenState is made for each app-open show. The completion lambda sets isClosed.
     * onAdShown sets isShown only while the state is still open, and logs a late confirmation when
     * isTimedOut is already set.
     */
    var appOpenState: AppOpenState? = null
    /**
     * Holds the rewarded attempt that is in flight. The timeout and exception paths clear it only
     * when it is still the same instance, so a stale timeout cannot wipe out the callback of a
     * newer attempt.
     */
    var rewardedCallback: AdShowCallback? = null
    /**
     * Keyed by format.typeName. reportLifecycle stores an explicitly reported provider here,
     * reuses it for later stages of the same format, and drops it at each "load_started".
     */
    val providerByFormat: ConcurrentHashMap<String, String> = ConcurrentHashMap()
    /**
     * showAd writes an entry per type name before any check runs. reportSkip reads it so that skip
     * events carry the attempt id; nothing in this class removes entries.
     */
    val attemptIdByFormat: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    /**
     * A remote value is accepted only if parseChain keeps at least one known name. Otherwise the
     * chain is recomputed from the tracked activity's region, and it stays unchanged when no
     * activity is tracked. Only the adapterChain string changes: the adapters list is not rebuilt
     * here, and initialize reads the chain only on its first run.
     */
    fun updateChainFromRemoteConfig(chain: String?) {
        // Example: " yandex |foo|yandex" parses to "yandex", while null, "" or "foo" give null and
        // fall through.
        val parsed = parseChain(chain)
        if (parsed != null) {
            adapterChain = parsed
            Log.d(TAG, "MediationWaterfall adapters chain updated from remote config: $adapterChain")
            return
        }
        // The cast requires the tracked activity, if any, to be a MainActivity; any other type
        // throws ClassCastException here.
        val activity = ActivityTracker.activityRef?.get() as MainActivity?
        if (activity != null) {
            updateChainFromActivity(activity)
        }
        // The value logged is whatever adapterChain now holds: the region-based chain or the
        // previous value.
        Log.d(
            TAG,
            "MediationWaterfall adapters chain not provided in remote config, using default: $adapterChain"
        )
    }

    /**
     * Keeps at most one tag per live ad object. Any earlier entry whose referent is the same
     * instance (compared with ===) is removed before the new pair is appended. The WeakReference
     * lets the ad be collected, and entries whose referent was collected never match a non-null
     * ad, so they are not pruned by this call.
     */
    fun registerTag(ad: Any, tag: String) {
        synchronized(tagRegistry) {
            tagRegistry.entries.removeAll { it.first.get() === ad }
            tagRegistry.entries.add(Pair(WeakReference(ad), tag))
        }
    }

    /**
     * Native, rewarded and interstitial ads expire once their age reaches AD_MAX_AGE_MS,
     * inclusive. Example: loadTime 0 and now 10,800,000 gives 10,800,000 >= 10,800,000, so the ad
     * is expired; one millisecond earlier it is not. App-open always returns false here, and
     * showAd checks its expiry through AdExpiryChecker instead.
     */
    private fun expiredFor(format: AdFormat, loadTime: Long): Boolean {
        return when (format) {
            AdFormat.NATIVE -> System.currentTimeMillis() - loadTime >= AD_MAX_AGE_MS
            AdFormat.REWARDED -> System.currentTimeMillis() - loadTime >= AD_MAX_AGE_MS
            AdFormat.INTER -> System.currentTimeMillis() - loadTime >= AD_MAX_AGE_MS
            AdFormat.APPOPEN -> false
        }
    }

    /**
     * First start of the chain: picks it by activity and initialises the adapters it names, in
     * order. applyMediationWaterfallConfigOnMain rebuilds it later from remote config.
     */
    fun initialize(activity: MainActivity) {
        // Later calls return at once, even with another activity, so adapters are initialised only
        // once per instance.
        if (isInitialized) return
        // The chain must be chosen by region before the loop reads adapterChain.
        updateChainFromActivity(activity)
        // Names are matched against defaultAdapters by getName(), and names with no match are
        // skipped. The chain order becomes the order of the adapters list. An adapter whose
        // initialize throws is left out of the list, but the loop goes on with the next name.
        for (name in adapterChain.split("|")) {
            defaultAdapters.firstOrNull { it.getName() == name }?.let { initAdapter(it, activity, false) }
        }
        // Set even when every adapter failed. loadAd then stops with "no_adapters", and showAd
        // stops with "no_adapters".
        isInitialized = true
    }

    /**
     * Uses the given activity, then the tracked one. With neither it falls back to DEFAULT_CHAIN,
     * which holds the same string as TRADPLUS_FIRST_CHAIN. Region detection comes from
     * BaLiuAppSignals.isRuRegion on the application context.
     */
    fun updateChainFromActivity(activity: MainActivity?) {
        val currentActivity = activity ?: (ActivityTracker.activityRef?.get() as MainActivity?)
        if (currentActivity == null) {
            adapterChain = DEFAULT_CHAIN
            return
        }
        adapterChain = if (BaLiuAppSignals.isRuRegion(currentActivity.applicationContext)) {
            YANDEX_FIRST_CHAIN
        } else {
            TRADPLUS_FIRST_CHAIN
        }
    }

    /**
     * Returns the tag of the first live entry whose referent is this exact instance, or null. It
     * takes the same lock as registerTag, so a lookup never sees the list halfway through a
     * replace.
     */
    fun getTag(ad: Any): String? {
        synchronized(tagRegistry) {
            return tagRegistry.entries.firstOrNull { it.first.get() === ad }?.second
        }
    }

    /**
     * The LazyHolder factory builds the single MediationWaterfall that get() hands out.
     */
    companion object : LazyHolder<MediationWaterfall>({ MediationWaterfall() }) {
        private const val TAG = "AnalyticsInfo"
        private const val DEFAULT_CHAIN = "tradplus|admob"
        private const val TRADPLUS_FIRST_CHAIN = "tradplus|admob"
        private const val YANDEX_FIRST_CHAIN = "yandex|tradplus"
        // Because this constant is true, canStartAdAction and isAppOpenAllowed both return false
        // on every call, reporting the "premium" reason where the former applies.
        private const val PREMIUM_ENABLED = true
        // 10,800,000 ms is 3 hours, the age limit used by expiredFor.
        private const val AD_MAX_AGE_MS = 10800000L
        // 10,000 ms serves two purposes. It is the minimum gap between load starts of one format
        // in loadAd. It is also the minimum gap after the last fullscreen close in showAd and
        // isRewardedAvailable.
        private const val FULLSCREEN_AD_INTERVAL_MS = 10000L
        // 1,800,000 ms is 30 minutes, the window after which showAd resets a format's impression
        // and click counters.
        private const val LIMITS_RESET_INTERVAL_MS = 1800000L
        // Per-window show cap shared by the interstitial, native and rewarded caps in showAd.
        private const val IMPRESSION_LIMIT = 20
        // Click cap for the native and rewarded formats; interstitials use INTER_CLICK_LIMIT
        // instead.
        private const val CLICK_LIMIT = 5
        private const val INTER_CLICK_LIMIT = 10
        // reportLifecycle cuts provider, ad unit and ad id values to this many characters before
        // setting them as Crashlytics keys.
        private const val MAX_CRASH_CONTEXT_VALUE_LENGTH = 120

        // The set parseChain accepts, compared case-sensitively, so "AdMob" is dropped. The set is
        // mutable and exposed as a field, so adding to it widens what parseChain accepts.
        @JvmField
        val knownAdapters: LinkedHashSet<String> = linkedSetOf("admob", "tradplus", "yandex")

        // Keeps only known adapter names, without duplicates, in the given order
        @JvmStatic
        fun parseChain(raw: String?): String? {
            // Worked example: "yandex| |admob|yandex|foo" splits and trims to [yandex, "", admob,
            // yandex, foo]. The filter keeps [yandex, admob, yandex], and distinct() leaves the
            // first occurrence of each name, giving "yandex|admob". An input with no known names
            // returns null.
            if (raw != null) {
                val names = raw.split("|").map { it.trim() }
                val known = names.filter { it.isNotEmpty() && knownAdapters.contains(it) }
                val chain = known.distinct().ifEmpty { null }
                if (chain != null) {
                    return chain.joinToString("|")
                }
            }
            return null
        }

        // A null id gives an empty map, so callers can append the result with + whether or not an
        // attempt id exists. A non-null id adds attempt_id and a fixed telemetry_epoch tag.
        @JvmStatic
        fun buildAttemptParams(attemptId: String?): Map<String, String> {
            return attemptId?.let {
                mapOf(
                    "attempt_id" to it,
                    "telemetry_epoch" to "fullscreen_attempt_v1"
                )
            }.orEmpty()
        }

        // Analytics and Crashlytics each sit in their own runCatching, so a failure in one still
        // lets the other run, and nothing is thrown to the caller. The Crashlytics keys overlap
        // with reportLifecycle's and overwrite them. ad_active_provider is written only when
        // provider is non-null, so otherwise the previous provider value stays set.
        @JvmStatic
        fun logAttemptStage(
            format: AdFormat,
            attemptId: String,
            stage: String,
            provider: String?
        ) {
            runCatching {
                Analytics.getInstance().logEvent(
                    "ad_fullscreen_attempt",
                    buildAttemptParams(attemptId) + buildMap<String, String> {
                        put("ad_type", format.typeName)
                        put("stage", stage)
                        provider?.let { put("adapter", it) }
                    }
                )
            }
            runCatching {
                FirebaseCrashlytics.getInstance().apply {
                    setCustomKey("ad_active_format", format.typeName)
                    setCustomKey("ad_lifecycle_stage", stage)
                    setCustomKey("ad_attempt_id", attemptId)
                    provider?.let { setCustomKey("ad_active_provider", it) }
                    log("ad_attempt format=${format.typeName} stage=$stage")
                }
            }
        }
    }

    /**
     * Filled only by initAdapter, in chain order. Readers take a toList() snapshot or a single
     * pass, and maxBy/maxByOrNull over it chooses the adapter with the highest getCost for a
     * format.
     */
    var adapters = ArrayList<AdAdapter>()

    /**
     * Each loader field is replaced wholesale by loadAd. The onAdLoaded and onAdLoadFailed
     * callbacks route to whatever loader the field holds when they arrive.
     */
    var appOpenLoader: AdLoader? = null
    var interstitialLoader: AdLoader? = null
    var nativeLoader: AdLoader? = null
    var rewardedLoader: AdLoader? = null

    var isInitialized: Boolean = false
    /**
     * isRewardedPending and isRewardedShown are cleared together in showAd's rewarded branch
     * before the provider is called, and onAdShown sets isRewardedShown once a rewarded ad
     * appears.
     */
    var isReady: Boolean = false
    var isRewardedPending: Boolean = false
    var isRewardedShown: Boolean = false
    /**
     * A "|"-separated list of adapter names, in order; it starts as DEFAULT_CHAIN.
     */
    var adapterChain: String = DEFAULT_CHAIN
    var chainVersion: Long = 0

    /**
     * Holds the interstitial attempt in flight and is cleared only by identity, in the same way as
     * rewardedCallback.
     */
    var interstitialCallback: AdShowCallback? = null

    var lastShownTime: Long = 0

    /**
     * Set by onAdShown for the app-open, interstitial and rewarded formats, and cleared by
     * onAdClosed or onAdShowFailed. showAd refuses a second show while it is true unless the
     * chosen adapter is named "yandex".
     */
    val isAdShowing = ObservableValue(false)
    /**
     * Turned on by showAd just before the provider is called, and turned off on close, on show
     * failure, or through resetPreparedState.
     */
    val isPreparedToShow = ObservableValue(false)

    /**
     * Besides storing entries, it serves as the monitor that registerTag and getTag lock on.
     */
    val tagRegistry = TagRegistry()

    /**
     * Needs an app context, a network, initialisation, and the negation of interLoaderIdle; the
     * last conjunct, !PREMIUM_ENABLED, is false while the constant is true. interLoaderIdle means
     * that no adapter is ready for interstitials and the interstitial loader has finished. A
     * missing loader makes interLoaderIdle false.
     */
    fun isAppOpenAllowed(): Boolean {
        val waterfall = MediationWaterfall.get()
        val interLoaderIdle = !waterfall.hasAdapterFor(AdFormat.INTER) &&
                waterfall.interstitialLoader?.isFinished == true
        // If App.getAppContext throws, the exception is caught and the method returns false rather
        // than throwing.
        val context: Context? = try {
            App.getAppContext()
        } catch (e: Exception) {
            null
        }
        if (context == null) {
            return false
        }
        return NetworkChecker.isNetworkAvailable(context) &&
                !interLoaderIdle &&
                isInitialized &&
                !PREMIUM_ENABLED
    }

    /**
     * Runs the 10 s show timeouts on the main thread, so onShowTimeout executes there whichever
     * thread called showAd.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Candidates that initialize matches by getName(). Only the names listed in the chain are
     * initialised and added to adapters.
     */
    val defaultAdapters = ArrayList<AdAdapter>(
        listOf(
            AdMobAdapter(),
            TradPlusAdapter(null),
            YandexAdapter(0)
        )
    )

    var adCounter: Int = 1

    /**
     * SharedPreferences key for the count of rewarded ads shown, incremented by onAdShown.
     */
    val watchedRewardedCounterKey: String = "WATCHED_REWARDED_COUNTER"

    /**
     * While an ad is on screen the prepared flag is left set, so a timeout or exception that
     * arrives after the ad appeared does not clear it. onAdClosed clears both flags.
     */
    fun resetPreparedState() {
        if (!isAdShowing.value) isPreparedToShow.update(false)
    }

    /**
     * Reports the current loader's isLoading flag for the format. A format without a loader yet
     * gives false.
     */
    fun isFormatLoaded(format: AdFormat): Boolean {
        return when (format) {
            AdFormat.APPOPEN -> appOpenLoader?.isLoading == true
            AdFormat.INTER -> interstitialLoader?.isLoading == true
            AdFormat.NATIVE -> nativeLoader?.isLoading == true
            AdFormat.REWARDED -> rewardedLoader?.isLoading == true
        }
    }

    /**
     * A toList() snapshot is iterated, so the check is not disturbed by an adapter added during
     * the loop. It returns false when no adapters exist.
     */
    fun hasAdapterFor(format: AdFormat): Boolean {
        return adapters.toList().any { it.isReady(format) }
    }

    /**
     * Both conditions must hold: some adapter is ready for rewarded, and at least
     * FULLSCREEN_AD_INTERVAL_MS has passed since the close time onAdClosed stored. Example: closed
     * at 1,000,000 and now 1,009,999 gives 9,999 < 10,000, so false. With the key missing the
     * stored value is 0 and the gap check passes.
     */
    fun isRewardedAvailable(context: Context): Boolean {
        if (hasAdapterFor(AdFormat.REWARDED)) {
            val sharedPreferences = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
            if (System.currentTimeMillis() -
                sharedPreferences.getLong("TIME_TO_SHOW_NEXT_FULLSCREEN_AD_LIMIT_KEY", 0L) >= FULLSCREEN_AD_INTERVAL_MS
            ) {
                return true
            }
        }
        return false
    }

    /**
     * The checks run in a fixed order: premium, null activity, initialisation, and, for SHOW only,
     * the app being in the foreground. The first failure reports its reason and returns false. The
     * first three go through reportShowBlocked, and the foreground check calls reportSkip
     * directly.
     */
    fun canStartAdAction(format: AdFormat, action: AdAction, activity: MainActivity?): Boolean {
        if (PREMIUM_ENABLED) {
            Log.d(TAG, "Can't start load ${format.typeName} because premium is enabled")
            reportShowBlocked(format, action, "premium")
            return false
        }

        if (activity == null) {
            Log.d(TAG, "Can't show ad because given activity is null")
            reportShowBlocked(format, action, "no_activity")
            return false
        }

        if (!isInitialized) {
            Log.d(TAG, "Can't start load ad because MediationWaterfall isn't initialized")
            reportShowBlocked(format, action, "not_initialized")
            return false
        }

        if (action == AdAction.SHOW && !App.isActive.value) {
            Log.d(TAG, "Can't show ad because App isn't active")
            reportSkip(format, "app_not_foreground")
            return false
        }

        return true
    }

    /**
     * The adapter joins adapters only after its initialize returns, and attachWaterfall follows
     * the add. Nothing checks for duplicates, so initialising the same adapter twice adds it
     * twice. On an exception, the reason (the message, or else the class name) is cut to 200
     * characters for analytics and Crashlytics, and the method returns false.
     */
    fun initAdapter(
        adapter: AdAdapter,
        activity: MainActivity,
        isPopupAdActivityShown: Boolean
    ): Boolean {
        return try {
            adapter.initialize(activity, isPopupAdActivityShown)
            adapters.add(adapter)
            adapter.attachWaterfall(this)
            true
        } catch (e: Exception) {
            val adapterName = adapter.getName()
            val reason = e.message ?: e.javaClass.simpleName
            Log.e("MediationWaterfallChain", "$adapterName initialization failed: $reason", e)
            Analytics.getInstance().logEvent(
                "ad_adapter_init_critical_error",
                mapOf(
                    "adapter" to adapterName,
                    "reason" to reason.take(200),
                    "chain" to adapterChain
                )
            )
            // Kept inside runCatching so that a Crashlytics failure cannot escape this error
            // handler.
            runCatching {
                FirebaseCrashlytics.getInstance().recordException(
                    IllegalStateException("$adapterName initialization failed: ${reason.take(200)}", e)
                )
            }
            false
        }
    }

    /**
     * The analytics snapshot always describes the interstitial loader, whatever format was
     * clicked. maxBy requires adapters to be non-empty and throws NoSuchElementException on an
     * empty list. Each click counter is read and then written back with apply(), so two clicks
     * racing on different threads can both read the same value.
     */
    fun onAdClicked(adapter: AdAdapter, adUnit: String, format: AdFormat, context: Context?, attemptId: String?) {
        reportLifecycle(adapter.getName(), format, adUnit, stage = "clicked", attemptId = attemptId)
        Analytics.getInstance().logEvent(
            "ad_${format.typeName}_clicked",
            mapOf(
                "adAdapter" to adapter.getName(),
                "adUnit" to adUnit,
                "adType" to format.typeName,
                "isUsed" to (interstitialLoader?.isUsed == true),
                "isFinished" to (interstitialLoader?.isFinished == true),
                "isLoading" to (interstitialLoader?.isLoading == true),
                "isAnyAdIsLoaded" to (interstitialLoader?.isAnyAdLoaded == true),
                "isShowing" to isAdShowing.value,
                "isPreparedToShow" to isPreparedToShow.value,
                "AdGuard.checkAdTypeIsExpired" to (interstitialLoader?.let { expiredFor(format, it.loadTime) } == true),
                "maxBy_getCost" to adapters.maxBy { it.getCost(format) }.getCost(format)
            ) + buildAttemptParams(attemptId)
        )

        if (context != null) {
            when (format) {
                AdFormat.INTER -> {
                    // Example: a stored value of 3 becomes 4. showAd compares this counter with
                    // INTER_CLICK_LIMIT until its 30-minute reset zeroes it.
                    val clicks = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        .getInt("CLICKS_COUNTER_FOR_INTER_KEY", 0)
                    context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        .edit().putInt("CLICKS_COUNTER_FOR_INTER_KEY", clicks + 1).apply()
                }

                AdFormat.NATIVE -> {
                    val clicks = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        .getInt("CLICKS_COUNTER_FOR_NATIVE_KEY", 0)
                    context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        .edit().putInt("CLICKS_COUNTER_FOR_NATIVE_KEY", clicks + 1).apply()
                }

                AdFormat.REWARDED -> {
                    // The default here is 1, so with no stored value the first rewarded click
                    // stores 2, whereas the interstitial and native counters start from 0.
                    val clicks = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        .getInt("CLICKS_COUNTER_FOR_REWARDED_KEY", 1)
                    context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        .edit().putInt("CLICKS_COUNTER_FOR_REWARDED_KEY", clicks + 1).apply()
                }

                AdFormat.APPOPEN -> {}
            }
        }
    }

    /**
     * Marks the format's loader as used so that loadAd's "already_loaded" check lets a new load
     * start. It clears both show flags and stores the close time that showAd's guard and
     * isRewardedAvailable read. Every format writes that timestamp, native included.
     */
    fun onAdClosed(adapter: AdAdapter, adUnit: String, format: AdFormat, context: Context, attemptId: String?) {
        reportLifecycle(adapter.getName(), format, adUnit, stage = "closed", attemptId = attemptId)
        Analytics.getInstance().logEvent(
            "ad_${format.typeName}_closed",
            mapOf(
                "adAdapter" to adapter.getName(),
                "adUnit" to adUnit,
                "adType" to format.typeName,
                "isUsed" to (interstitialLoader?.isUsed == true),
                "isFinished" to (interstitialLoader?.isFinished == true),
                "isLoading" to (interstitialLoader?.isLoading == true),
                "isAnyAdIsLoaded" to (interstitialLoader?.isAnyAdLoaded == true),
                "isShowing" to isAdShowing.value,
                "isPreparedToShow" to isPreparedToShow.value,
                "AdGuard.checkAdTypeIsExpired" to (interstitialLoader?.let { expiredFor(format, it.loadTime) } == true),
                "maxBy_getCost" to adapters.maxBy { it.getCost(format) }.getCost(format)
            ) + buildAttemptParams(attemptId)
        )

        when (format) {
            AdFormat.INTER -> interstitialLoader?.isUsed = true
            AdFormat.NATIVE -> nativeLoader?.isUsed = true
            AdFormat.REWARDED -> rewardedLoader?.isUsed = true
            AdFormat.APPOPEN -> appOpenLoader?.isUsed = true
        }
        isAdShowing.update(false)
        isPreparedToShow.update(false)
        val sharedPreferences = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        val currentTime = System.currentTimeMillis()

        // The next fullscreen show is allowed once 10,000 ms have passed from this time.
        sharedPreferences.edit().putLong("TIME_TO_SHOW_NEXT_FULLSCREEN_AD_LIMIT_KEY", currentTime).apply()
    }

    /**
     * No attempt id is available for load failures. The adapter's name is passed to the loader of
     * the format, and a format with no loader ignores the failure.
     */
    fun onAdLoadFailed(adapter: AdAdapter, adUnit: String, format: AdFormat, reason: String, errorCode: Int) {
        reportLifecycle(adapter.getName(), format, adUnit, stage = "load_failed")
        Analytics.getInstance().logEvent(
            "ad_${format.typeName}_load_error",
            mapOf(
                "adAdapter" to adapter.getName(),
                "adUnit" to adUnit,
                "adType" to format.typeName,
                "message" to reason,
                "code" to errorCode.toString()
            )
        )
        when (format) {
            AdFormat.APPOPEN -> appOpenLoader?.onAdapterFailed(adapter.getName())
            AdFormat.INTER -> interstitialLoader?.onAdapterFailed(adapter.getName())
            AdFormat.NATIVE -> nativeLoader?.onAdapterFailed(adapter.getName())
            AdFormat.REWARDED -> rewardedLoader?.onAdapterFailed(adapter.getName())
        }
    }

    /**
     * The "load_started" stage also makes reportLifecycle forget any provider remembered for this
     * format, so a provider from a previous load does not carry over.
     */
    fun onAdLoadStarted(adapter: AdAdapter, adUnit: String, format: AdFormat) {
        reportLifecycle(adapter.getName(), format, adUnit, stage = "load_started")
        Analytics.getInstance().logEvent(
            "ad_${format.typeName}_load",
            mapOf(
                "adAdapter" to adapter.getName(),
                "adUnit" to adUnit,
                "adType" to format.typeName,
            )
        )
    }

    fun onAdLoaded(adapter: AdAdapter, adUnit: String, format: AdFormat) {
        reportLifecycle(adapter.getName(), format, adUnit, stage = "load_succeeded")
        Analytics.getInstance().logEvent(
            "ad_${format.typeName}_loaded",
            mapOf(
                "adAdapter" to adapter.getName(),
                "adUnit" to adUnit,
                "adType" to format.typeName,
            )
        )
        // Passes the adapter itself, rather than its name, to the format's loader. A format with
        // no loader ignores the callback.
        when (format) {
            AdFormat.APPOPEN -> appOpenLoader?.onAdapterLoaded(adapter)
            AdFormat.INTER -> interstitialLoader?.onAdapterLoaded(adapter)
            AdFormat.NATIVE -> nativeLoader?.onAdapterLoaded(adapter)
            AdFormat.REWARDED -> rewardedLoader?.onAdapterLoaded(adapter)
        }
    }

    /**
     * Logs the paid event, hands the revenue to BaLiuSdk.analytics, and for interstitials advances
     * two persisted counters. The provider also becomes the remembered provider for this format in
     * reportLifecycle.
     */
    fun onAdPaid(
        adapter: AdAdapter,
        adUnit: String,
        format: AdFormat,
        currencyCode: String,
        valueMicros: Int,
        value: String,
        precision: String,
        provider: String,
        attemptId: String?
    ) {
        reportLifecycle(
            adapter.getName(), format, adUnit,
            stage = "paid", provider = provider, attemptId = attemptId
        )
        Analytics.getInstance().logEvent(
            "ad_${format.typeName}_paid",
            mapOf(
                "adAdapter" to adapter.getName(),
                "adUnit" to adUnit,
                "adType" to format.typeName,
                "currency" to currencyCode,
                "valueMicros" to valueMicros,
                "value" to value,
                "precision" to precision,
                "provider" to provider,
            ) + buildAttemptParams(attemptId)
        )

        val sdkAnalytics = BaLiuSdk.analytics
        // BaLiuRevenue takes the micro-units as a Long, so the Int value is converted here.
        val revenueMicros = valueMicros.toFloat().toLong()
        val impressionType = when (format) {
            AdFormat.APPOPEN -> AdType.APP_OPEN
            AdFormat.INTER -> AdType.INTERSTITIAL
            AdFormat.NATIVE -> AdType.NATIVE
            AdFormat.REWARDED -> AdType.REWARDED
        }
        val baLiuRevenue = BaLiuRevenue(
            revenueMicros, currencyCode, impressionType, adUnit, provider
        )
        sdkAnalytics.logRevenue(baLiuRevenue)

        // Both counters treat a missing value as 1. The first counter logs bf_ad_iaa_paid_N for N
        // in 2..5 only while BaLiuAppSignals.isActive, but it is incremented on every paid
        // interstitial. The second counter logs ad_iaa_paid_N for N in 2..5 and stops being
        // written once it reaches 6.
        if (format == AdFormat.INTER) {
            val appContext: Context? = try {
                App.getAppContext()
            } catch (e: Exception) {
                null
            }
            if (appContext != null) {
                val interIAAPaidEventSentCounter = appContext.getSharedPreferences(
                    "INTERNAL_PREFERENCES",
                    Context.MODE_PRIVATE
                ).getInt(
                    "BF_CARRIER_IAA_PAID_COUNTER_EVENT_SENT_KEY",
                    1
                )
                if (BaLiuAppSignals.isActive(appContext) && interIAAPaidEventSentCounter in 2..5) {
                    Analytics.getInstance()
                        .logEvent("bf_ad_iaa_paid_$interIAAPaidEventSentCounter")
                }
                appContext.getSharedPreferences(
                    "INTERNAL_PREFERENCES",
                    Context.MODE_PRIVATE
                )
                    .edit()
                    .putInt(
                        "BF_CARRIER_IAA_PAID_COUNTER_EVENT_SENT_KEY",
                        interIAAPaidEventSentCounter + 1
                    )
                    .apply()
                val iAAPaidEventSentCounter = appContext.getSharedPreferences(
                    "INTERNAL_PREFERENCES",
                    Context.MODE_PRIVATE
                ).getInt(
                    "IAA_PAID_COUNTER_EVENT_SENT_KEY",
                    1
                )
                // Example: the first paid impression reads 1, logs nothing and stores 2. The
                // second logs ad_iaa_paid_2 and stores 3. The fifth logs ad_iaa_paid_5 and stores
                // 6. From the sixth on it reads 6, logs nothing and writes nothing.
                if (iAAPaidEventSentCounter in 2..5) {
                    Analytics.getInstance()
                        .logEvent("ad_iaa_paid_$iAAPaidEventSentCounter")
                }
                if (iAAPaidEventSentCounter <= 5) {
                    appContext.getSharedPreferences(
                        "INTERNAL_PREFERENCES",
                        Context.MODE_PRIVATE
                    )
                        .edit()
                        .putInt(
                            "IAA_PAID_COUNTER_EVENT_SENT_KEY",
                            iAAPaidEventSentCounter + 1
                        )
                        .apply()
                }
            }
        }
    }

    /**
     * Updates the app-open late-confirmation state, records the stage, raises isAdShowing for the
     * fullscreen formats, and bumps the persisted impression counters when a context is given.
     * Settling the AdShowCallback is left to the lambda handed to adapter.show, so this method
     * does not touch it.
     */
    fun onAdShown(adapter: AdAdapter, adUnit: String, format: AdFormat, loadedAdId: String?, context: Context?, isTimeoutError: Boolean, attemptId: String?) {
        val typeName = format.typeName
        if (format == AdFormat.APPOPEN && appOpenAdapter === adapter) {
            val state = appOpenState
            // Short-circuiting means run executes only for an open state, so a closed attempt is
            // never marked shown. The event fires when the provider reports the show after
            // isTimedOut was set.
            val trackLateCallback = state != null && !state.isClosed && run {
                state.isShown = true
                state.isTimedOut
            }
            if (trackLateCallback) {
                Analytics.getInstance().logEvent("ad_ias_show_confirmed_late", buildAttemptParams(attemptId))
            }
        }
        reportLifecycle(
            adapter.getName(),
            format,
            adUnit,
            adId = loadedAdId,
            stage = "shown",
            attemptId = attemptId
        )

        Analytics.getInstance().logEvent(
            "ad_${typeName}_shown",
            mapOf("adAdapter" to adapter.getName(), "adUnit" to adUnit, "adType" to typeName) +
                (loadedAdId?.let { mapOf("loadedAdId" to it) }.orEmpty()) +
                buildAttemptParams(attemptId)
        )
        // Native impressions leave isAdShowing unchanged, so a native ad never blocks a fullscreen
        // show.
        when (format) {
            AdFormat.APPOPEN -> isAdShowing.update(true)
            AdFormat.INTER -> isAdShowing.update(true)
            AdFormat.NATIVE -> {}
            AdFormat.REWARDED -> {
                isRewardedShown = true
                if (context != null) {
                    // Counts every rewarded ad shown, starting from 0, under
                    // watchedRewardedCounterKey.
                    val rewardedCounter = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        .getInt(watchedRewardedCounterKey, 0)
                    context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        .edit().putInt(watchedRewardedCounterKey, rewardedCounter + 1).apply()
                }
                isAdShowing.update(true)
            }
        }

        if (context != null) {
            when (format) {
                AdFormat.INTER -> {
                    // showAd reads this count against IMPRESSION_LIMIT within the 30-minute
                    // window.
                    val impressions = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        .getInt("IMPRESSION_COUNTER_FOR_INTER_KEY", 0)
                    context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        .edit().putInt("IMPRESSION_COUNTER_FOR_INTER_KEY", impressions + 1).apply()
                }

                AdFormat.NATIVE -> {
                    val impressions = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        .getInt("IMPRESSION_COUNTER_FOR_NATIVE_KEY", 0)
                    context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        .edit().putInt("IMPRESSION_COUNTER_FOR_NATIVE_KEY", impressions + 1).apply()
                }

                AdFormat.REWARDED -> {
                    val impressions = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        .getInt("IMPRESSION_COUNTER_FOR_REWARDED_KEY", 1)
                    context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        .edit().putInt("IMPRESSION_COUNTER_FOR_REWARDED_KEY", impressions + 1).apply()
                }

                AdFormat.APPOPEN -> {}
            }
        }
    }

    /**
     * Clears both show flags unconditionally, unlike resetPreparedState. It leaves the loaders,
     * the callbacks and appOpenState unchanged.
     */
    fun onAdShowFailed(
        adapter: AdAdapter,
        adUnit: String,
        format: AdFormat,
        reason: String,
        errorCode: Int,
        attemptId: String?
    ) {
        reportLifecycle(adapter.getName(), format, adUnit, stage = "show_failed", attemptId = attemptId)
        Analytics.getInstance().logEvent(
            "ad_${format.typeName}_show_error",
            mapOf(
                "adAdapter" to adapter.getName(),
                "adUnit" to adUnit,
                "adType" to format.typeName,
                "message" to reason,
                "code" to errorCode.toString()
            ) + buildAttemptParams(attemptId)
        )
        isAdShowing.update(false)
        isPreparedToShow.update(false)
    }

    /**
     * LOAD blocks are logged for every format as load_not_started. SHOW blocks go to reportSkip,
     * which logs only interstitial and app-open skips.
     */
    fun reportShowBlocked(format: AdFormat, action: AdAction, reason: String) {
        if (action == AdAction.LOAD) {
            Analytics.getInstance().logEvent("ad_${format.typeName}_load_not_started", mapOf("reason" to reason))
        } else {
            reportSkip(format, reason)
        }
    }

    fun reportSkip(format: AdFormat, reason: String) {
        val adType = format.typeName
        // Native and rewarded skips are dropped without an event.
        if (format != AdFormat.INTER && format != AdFormat.APPOPEN) return
        Analytics.getInstance().logEvent(
            "ad_${adType}_skip", mapOf("reason" to reason) +
                buildAttemptParams(attemptIdByFormat[adType])
        )
    }

    /**
     * Starts a fresh loader for the format after the gate, the state of the current loader, the
     * reload throttle, and the adapters list all allow it. Each refusal logs load_not_started with
     * its own reason.
     */
    fun loadAd(format: AdFormat, activity: MainActivity?) {
        val adType = format.typeName
        // Native ads are not loaded through this method; it returns before any check or event.
        if (format == AdFormat.NATIVE) return
        Log.d(TAG, "enter to the start $adType loading method")

        if (!canStartAdAction(format, AdAction.LOAD, activity)) return

        val currentLoader = when (format) {
            AdFormat.APPOPEN -> appOpenLoader
            AdFormat.INTER -> interstitialLoader
            AdFormat.NATIVE -> nativeLoader
            AdFormat.REWARDED -> rewardedLoader
        }

        // An expired loader may be replaced regardless of its state
        if (currentLoader != null && !expiredFor(format, currentLoader.loadTime)) {
            // An unexpired loader that is still working blocks a new one.
            if (!currentLoader.isFinished) {
                Log.d(TAG, "Can't start load ad because last $adType loader hasn't finished it's loads")
                if (format != AdFormat.NATIVE) {
                    Analytics.getInstance().logEvent("ad_${adType}_load_not_started", mapOf("reason" to "load_in_progress"))
                }
                return
            }
            // Example: a finished loader with isAnyAdLoaded true and isUsed false means an ad is
            // waiting, so "already_loaded" is reported. A used loader, or one that loaded nothing,
            // falls through and is replaced.
            if (!currentLoader.isUsed && currentLoader.isAnyAdLoaded) {
                Log.d(TAG, "Can't start load ad because last $adType loader wasn't used")
                if (format != AdFormat.NATIVE) {
                    Analytics.getInstance().logEvent("ad_${adType}_load_not_started", mapOf("reason" to "already_loaded"))
                }
                return
            }
        }

        // canStartAdAction has already rejected a null activity, so this statement only
        // smart-casts activity to non-null for the code below.
        activity!!

        // The reload throttle is kept per format. The comparison is strict, so exactly 10,000 ms
        // since the last start is still refused. The new timestamp is written before the adapters
        // are checked, so a later "no_adapters" return also uses up the 10 s window.
        when (format) {
            AdFormat.APPOPEN -> {
                val lastTimeReloadedAppOpenAd = activity
                    .getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    .getLong("TIME_TO_RELOAD_FOR_APPOPEN_LIMIT_KEY", 0)

                // Example: a last start at 100,000 and now 105,000 gives 5,000, which is not over
                // 10,000, so "guard_limit". At 110,001 the load goes ahead and 110,001 is stored.
                if (System.currentTimeMillis() - lastTimeReloadedAppOpenAd > FULLSCREEN_AD_INTERVAL_MS) {
                    activity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        .edit().putLong("TIME_TO_RELOAD_FOR_APPOPEN_LIMIT_KEY", System.currentTimeMillis()).apply()
                } else {
                    Log.d(TAG, "Can't start load ad because AdGuard doesn't permit it")
                    Analytics.getInstance().logEvent("ad_${adType}_load_not_started", mapOf("reason" to "guard_limit"))
                    return
                }
            }

            AdFormat.INTER -> {
                val lastTimeReloadedInterstitialAd = activity
                    .getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    .getLong("TIME_TO_RELOAD_FOR_INTER_LIMIT_KEY", 0)

                if (System.currentTimeMillis() - lastTimeReloadedInterstitialAd > FULLSCREEN_AD_INTERVAL_MS) {
                    activity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        .edit().putLong("TIME_TO_RELOAD_FOR_INTER_LIMIT_KEY", System.currentTimeMillis()).apply()
                } else {
                    Log.d(TAG, "Can't start load ad because AdGuard doesn't permit it")
                    Analytics.getInstance().logEvent("ad_${adType}_load_not_started", mapOf("reason" to "guard_limit"))
                    return
                }
            }

            AdFormat.NATIVE -> {
                val lastTimeReloadedNativeAd = activity
                    .getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    .getLong("TIME_TO_RELOAD_FOR_NATIVE_LIMIT_KEY", 0)

                if (System.currentTimeMillis() - lastTimeReloadedNativeAd > FULLSCREEN_AD_INTERVAL_MS) {
                    activity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        .edit().putLong("TIME_TO_RELOAD_FOR_NATIVE_LIMIT_KEY", System.currentTimeMillis()).apply()
                } else {
                    Log.d(TAG, "Can't start load ad because AdGuard doesn't permit it")
                    Analytics.getInstance().logEvent("ad_${adType}_load_not_started", mapOf("reason" to "guard_limit"))
                    return
                }
            }

            AdFormat.REWARDED -> {
                val lastTimeReloadedRewardedAd = activity
                    .getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                    .getLong("TIME_TO_RELOAD_FOR_REWARDED_LIMIT_KEY", 0)

                if (System.currentTimeMillis() - lastTimeReloadedRewardedAd > FULLSCREEN_AD_INTERVAL_MS) {
                    activity.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                        .edit().putLong("TIME_TO_RELOAD_FOR_REWARDED_LIMIT_KEY", System.currentTimeMillis()).apply()
                } else {
                    Log.d(TAG, "Can't start load ad because AdGuard doesn't permit it")
                    Analytics.getInstance().logEvent("ad_${adType}_load_not_started", mapOf("reason" to "guard_limit"))
                    return
                }
            }
        }

        // A snapshot, so an adapter initialised later does not change the list this loader works
        // through.
        val fAdapters: List<AdAdapter> = adapters.toList()
        if (fAdapters.isEmpty()) {
            Analytics.getInstance().logEvent("ad_${adType}_load_not_started", mapOf("reason" to "no_adapters"))
            return
        }

        // Each branch stores the new loader in its field before start(). onAdLoaded and
        // onAdLoadFailed route through the field, so callbacks fired during start() already reach
        // the new loader.
        when (format) {
            AdFormat.APPOPEN -> {
                val loader = AdLoader(format, fAdapters, activity)
                appOpenLoader = loader
                loader.start()
            }

            AdFormat.INTER -> {
                val loader = AdLoader(format, fAdapters, activity)
                interstitialLoader = loader
                loader.start()
            }

            AdFormat.NATIVE -> {
                fAdapters.forEach {
                    it.prepareForLoad()
                }
                val loader = AdLoader(format, fAdapters, activity)
                nativeLoader = loader
                loader.start()
            }

            AdFormat.REWARDED -> {
                val loader = AdLoader(format, fAdapters, activity)
                rewardedLoader = loader
                loader.start()
            }
        }
    }

    /**
     * Returns true only once a provider's show call has been made without throwing. Every false
     * return has already logged its reason through reportSkip or an error event. The steps are:
     * record the attempt, choose the top-cost adapter, gate, require a finished loader and a
     * loaded ad (cost not -1), apply the 10 s fullscreen gap and the 30-minute caps, then show per
     * format.
     */
    fun showAd(format: AdFormat, activity: MainActivity?, attemptId: String, onComplete: () -> Unit): Boolean {
        val adType = format.typeName
        // Stored first, so every skip reported below carries this attempt id.
        attemptIdByFormat[adType] = attemptId
        logAttemptStage(format, attemptId, "selection_started", null)
        Log.d(TAG, "enter to the showing $adType method")

        // The adapter with the highest getCost for the format is chosen before the gate. An empty
        // adapters list therefore reports "no_adapters" even while premium is on.
        val adapter = adapters.maxByOrNull { it.getCost(format) } ?: run {
            Log.d(TAG, "Can't show ad because no adapters available")
            reportSkip(format, "no_adapters")
            return false
        }

        if (!canStartAdAction(format, AdAction.SHOW, activity)) return false

        // An adapter named "yandex" bypasses the another-ad-showing check.
        if (adapter.getName() != "yandex") {
            if (isAdShowing.value) {
                Log.d(TAG, "Can't show ad because another ad is showing")
                reportSkip(format, "another_ad_showing")
                return false
            }
        }

        val loader = when (format) {
            AdFormat.APPOPEN -> appOpenLoader
            AdFormat.INTER -> interstitialLoader
            AdFormat.NATIVE -> null
            AdFormat.REWARDED -> rewardedLoader
        }

        // A null loader passes here, because null?.isFinished == false evaluates to false. The
        // format branches below reject a null loader themselves.
        if (loader?.isFinished == false) {
            Log.d(TAG, "Can't show ad because $adType loader isn't finished")
            reportSkip(format, "loader_not_finished")
            return false
        }

        // A top cost of -1 means no adapter has a loaded ad of this format. Example: costs [-1,
        // -1] give "not_loaded", while [-1, 3] picks the adapter with 3.
        adapters.maxBy { it.getCost(format) }.let {
            val costs = it.getCost(format)

            if (costs == -1) {
                Log.d(TAG, "Can't show ad because no loaded $adType found")
                reportSkip(format, "not_loaded")
                return false
            }
        }

        activity!!

        // For formats whose shouldCheckAdGuardLimit is set, a show needs at least 10,000 ms since
        // the close time written by onAdClosed. The comparison is strict <, so exactly 10,000 ms
        // is allowed.
        if (format.shouldCheckAdGuardLimit) {
            val lastTimeToShowAnyFullscreenAd = activity
                .getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                .getLong("TIME_TO_SHOW_NEXT_FULLSCREEN_AD_LIMIT_KEY", 0)

            if (System.currentTimeMillis() - lastTimeToShowAnyFullscreenAd < FULLSCREEN_AD_INTERVAL_MS) {
                Log.d(TAG, "Can't show ad because AdGuard doesn't permit it")
                reportSkip(format, "guard_limit")
                return false
            }
        }

        // The caps work on a 30-minute window. Once more than LIMITS_RESET_INTERVAL_MS has passed
        // since the format's last reset, the reset time is stored, both counters are zeroed, and
        // the show goes ahead unchecked. Otherwise the show is refused when the cap is reached.
        // The stored reset time defaults to 0, so the first call ever takes the reset path.
        when (format) {
            AdFormat.APPOPEN -> {}

            AdFormat.INTER -> {
                val lastTimeUpdatedLimitsForInterAd = activity.getSharedPreferences(
                    "INTERNAL_PREFERENCES",
                    Context.MODE_PRIVATE
                )
                    .getLong("TIME_TO_UPDATE_LIMITS_FOR_INTER_LIMIT_KEY", 0L)

                val impressionCounter = activity.getSharedPreferences(
                    "INTERNAL_PREFERENCES",
                    Context.MODE_PRIVATE
                )
                    .getInt("IMPRESSION_COUNTER_FOR_INTER_KEY", 0)

                val clicksCounter = activity.getSharedPreferences(
                    "INTERNAL_PREFERENCES",
                    Context.MODE_PRIVATE
                )
                    .getInt("CLICKS_COUNTER_FOR_INTER_KEY", 0)

                if (System.currentTimeMillis() - lastTimeUpdatedLimitsForInterAd > LIMITS_RESET_INTERVAL_MS) {
                    activity
                        .getSharedPreferences(
                            "INTERNAL_PREFERENCES",
                            Context.MODE_PRIVATE
                        )
                        .edit().putLong("TIME_TO_UPDATE_LIMITS_FOR_INTER_LIMIT_KEY", System.currentTimeMillis())
                        .apply()

                    activity
                        .getSharedPreferences(
                            "INTERNAL_PREFERENCES",
                            Context.MODE_PRIVATE
                        )
                        .edit().putInt("IMPRESSION_COUNTER_FOR_INTER_KEY", 0)
                        .apply()

                    activity
                        .getSharedPreferences(
                            "INTERNAL_PREFERENCES",
                            Context.MODE_PRIVATE
                        )
                        .edit().putInt("CLICKS_COUNTER_FOR_INTER_KEY", 0)
                        .apply()
                } else {
                    // Example: 20 impressions, or 10 clicks, within the window blocks the show. 19
                    // impressions with 9 clicks passes.
                    if (impressionCounter >= IMPRESSION_LIMIT ||
                        clicksCounter >= INTER_CLICK_LIMIT
                    ) {
                        // The guard event records both counts and flags which limit was hit; both
                        // can be true at once.
                        Analytics.getInstance().logEvent(
                            "ad_${adType}_guard",
                            mutableMapOf<String, Any?>().apply {
                                put("clicked", clicksCounter)
                                put("shown", impressionCounter)
                                if (clicksCounter >= INTER_CLICK_LIMIT) put(
                                    "max_clicked",
                                    true
                                )
                                if (impressionCounter >= IMPRESSION_LIMIT) put(
                                    "max_shown",
                                    true
                                )
                            })

                        Log.d(TAG, "Can't show ad because AdGuard doesn't permit it")

                        reportSkip(format, "guard_limit")

                        return false
                    }
                }
            }

            AdFormat.NATIVE -> {
                val lastTimeUpdatedLimitsForNativeAd = activity.getSharedPreferences(
                    "INTERNAL_PREFERENCES",
                    Context.MODE_PRIVATE
                )
                    .getLong("TIME_TO_UPDATE_LIMITS_FOR_NATIVE_LIMIT_KEY", 0L)

                val impressionCounter = activity.getSharedPreferences(
                    "INTERNAL_PREFERENCES",
                    Context.MODE_PRIVATE
                )
                    .getInt("IMPRESSION_COUNTER_FOR_NATIVE_KEY", 0)

                val clicksCounter = activity.getSharedPreferences(
                    "INTERNAL_PREFERENCES",
                    Context.MODE_PRIVATE
                )
                    .getInt("CLICKS_COUNTER_FOR_NATIVE_KEY", 0)

                if (System.currentTimeMillis() - lastTimeUpdatedLimitsForNativeAd > LIMITS_RESET_INTERVAL_MS) {
                    activity
                        .getSharedPreferences(
                            "INTERNAL_PREFERENCES",
                            Context.MODE_PRIVATE
                        )
                        .edit().putLong("TIME_TO_UPDATE_LIMITS_FOR_NATIVE_LIMIT_KEY", System.currentTimeMillis())
                        .apply()

                    activity
                        .getSharedPreferences(
                            "INTERNAL_PREFERENCES",
                            Context.MODE_PRIVATE
                        )
                        .edit().putInt("IMPRESSION_COUNTER_FOR_NATIVE_KEY", 0)
                        .apply()

                    activity
                        .getSharedPreferences(
                            "INTERNAL_PREFERENCES",
                            Context.MODE_PRIVATE
                        )
                        .edit().putInt("CLICKS_COUNTER_FOR_NATIVE_KEY", 0)
                        .apply()
                } else {
                    // Native and rewarded use CLICK_LIMIT, which is 5, where interstitials use
                    // INTER_CLICK_LIMIT, which is 10.
                    if (impressionCounter >= IMPRESSION_LIMIT ||
                        clicksCounter >= CLICK_LIMIT
                    ) {
                        Log.d(TAG, "Can't show ad because AdGuard doesn't permit it")

                        reportSkip(format, "guard_limit")

                        return false
                    }
                }
            }

            AdFormat.REWARDED -> {
                val lastTimeUpdatedLimitsForRewardedAd = activity.getSharedPreferences(
                    "INTERNAL_PREFERENCES",
                    Context.MODE_PRIVATE
                )
                    .getLong("TIME_TO_UPDATE_LIMITS_FOR_REWARDED_LIMIT_KEY", 0L)

                val impressionCounter = activity.getSharedPreferences(
                    "INTERNAL_PREFERENCES",
                    Context.MODE_PRIVATE
                )
                    .getInt("IMPRESSION_COUNTER_FOR_REWARDED_KEY", 0)

                val clicksCounter = activity.getSharedPreferences(
                    "INTERNAL_PREFERENCES",
                    Context.MODE_PRIVATE
                )
                    .getInt("CLICKS_COUNTER_FOR_REWARDED_KEY", 0)

                if (System.currentTimeMillis() - lastTimeUpdatedLimitsForRewardedAd > LIMITS_RESET_INTERVAL_MS) {
                    activity
                        .getSharedPreferences(
                            "INTERNAL_PREFERENCES",
                            Context.MODE_PRIVATE
                        )
                        .edit().putLong("TIME_TO_UPDATE_LIMITS_FOR_REWARDED_LIMIT_KEY", System.currentTimeMillis())
                        .apply()

                    activity
                        .getSharedPreferences(
                            "INTERNAL_PREFERENCES",
                            Context.MODE_PRIVATE
                        )
                        .edit().putInt("IMPRESSION_COUNTER_FOR_REWARDED_KEY", 0)
                        .apply()

                    activity
                        .getSharedPreferences(
                            "INTERNAL_PREFERENCES",
                            Context.MODE_PRIVATE
                        )
                        .edit().putInt("CLICKS_COUNTER_FOR_REWARDED_KEY", 0)
                        .apply()
                } else {
                    if (impressionCounter >= IMPRESSION_LIMIT ||
                        clicksCounter >= CLICK_LIMIT
                    ) {
                        Log.d(TAG, "Can't show ad because AdGuard doesn't permit it")

                        reportSkip(format, "guard_limit")

                        return false
                    }
                }
            }
        }

        // Each branch checks expiry through AdExpiryChecker, requires a finished loader, marks it
        // used, and calls the provider. Interstitial and rewarded shows also register an
        // AdShowCallback and a 10 s timeout.
        return when (format) {
            AdFormat.APPOPEN -> {
                val isExpired = AdExpiryChecker.isExpired(format, appOpenLoader)

                if (isExpired) {
                    // Marking the expired loader as used lets loadAd's "already_loaded" check pass
                    // on the next load.
                    appOpenLoader?.isUsed = true
                    Log.d(TAG, "Can't show ad because preloaded object is expired")

                    reportSkip(format, "expired")

                    return false
                }

                // A local copy so the null and isFinished checks smart-cast against a value that
                // cannot change underneath them.
                val appOpenLoader = appOpenLoader
                if (appOpenLoader == null || !appOpenLoader.isFinished) {
                    Log.d(TAG, "Can't show ad because $adType loader isn't finished")

                    reportSkip(format, "loader_not_finished")

                    return false
                }
                // Marked used before showing, so loadAd may begin the next load while this ad is
                // on screen, subject to its throttle.
                appOpenLoader.isUsed = true

                val costs = adapter.getCost(format)

                if (costs != -1) {

                    isPreparedToShow.update(true)

                    adapter.prepareToShow(format)

                    // A new state per attempt, published before show() so that an onAdShown
                    // arriving during the call finds it.
                    val state = AppOpenState()
                    appOpenState = state
                    appOpenAdapter = adapter

                    logAttemptStage(format, attemptId, "provider_show_called", adapter.getName())
                    // The completion lambda marks the state closed and then runs onComplete.
                    // App-open shows register no timeout and no AdShowCallback.
                    adapter.show(
                        format,
                        activity,
                        attemptId,
                        {
                            state.isClosed = true
                            logAttemptStage(format, attemptId, "provider_terminal", adapter.getName())
                            onComplete()
                        },
                        {}
                    )
                    return true
                }

                reportSkip(format, "show_start_failed")

                return false
            }

            AdFormat.INTER -> {
                val isExpired = AdExpiryChecker.isExpired(format, interstitialLoader)
                if (isExpired) {
                    Log.d(TAG, "Can't show ad because preloaded object is expired")

                    reportSkip(format, "expired")

                    return false
                }
                val interstitialLoader = interstitialLoader
                if (interstitialLoader == null || !interstitialLoader.isFinished) {
                    Log.d(TAG, "Can't show ad because $adType loader isn't finished")

                    reportSkip(format, "loader_not_finished")

                    return false
                }
                interstitialLoader.isUsed = true
                val costs = adapter.getCost(format)

                if (costs != -1) {

                    isPreparedToShow.update(true)

                    // The callback starts out PENDING. The trailing lambda handed to the provider
                    // moves it to SHOWN, and ProviderTerminationTask receives it together with
                    // this instance.
                    val callback = AdShowCallback(onComplete)
                    interstitialCallback = callback
                    try {
                        logAttemptStage(format, attemptId, "provider_show_called", adapter.getName())
                        adapter.show(format, activity, attemptId, ProviderTerminationTask(adapter, format, callback, this, attemptId)) { markShown(callback) }
                    } catch (e: Exception) {
                        finishShowCallback(callback, AdShowCallback.State.FINISHED)
                        if (interstitialCallback === callback) {
                            interstitialCallback = null
                            adapter.cancelShow(format)
                        }
                        resetPreparedState()
                        Analytics.getInstance().logEvent(
                            "ad_iaa_show_error",
                            mapOf("reason" to "show_exception") + buildAttemptParams(attemptId),
                        )
                        return false
                    }
                    // After 10 s on the main thread, onShowTimeout ends the attempt only if the
                    // provider never confirmed the show.
                    mainHandler.postDelayed(
                        Runnable { onShowTimeout(adapter, format, callback, attemptId) },
                        10000L,
                    )
                    return true
                }

                reportSkip(format, "show_start_failed")

                return false
            }

            AdFormat.NATIVE -> {
                reportSkip(format, "show_start_failed")

                return false
            }

            AdFormat.REWARDED -> {
                val isExpired = AdExpiryChecker.isExpired(format, rewardedLoader)

                if (isExpired) {
                    Log.d(TAG, "Can't show ad because preloaded object is expired")

                    reportSkip(format, "expired")

                    return false
                }

                val rewardedLoader = rewardedLoader
                if (rewardedLoader == null || !rewardedLoader.isFinished) {
                    Log.d(TAG, "Can't show ad because $adType loader isn't finished")

                    reportSkip(format, "loader_not_finished")

                    return false
                }
                rewardedLoader.isUsed = true

                // The top-cost adapter is chosen again at this point rather than reusing the
                // earlier choice, and that adapter receives the show, the cancel and the timeout.
                val rewardedAdapter = adapters.maxBy { it.getCost(format) }
                val costs = rewardedAdapter.getCost(format)

                if (costs != -1) {
                    // Both rewarded flags are cleared before the provider call, so a shown report
                    // for this attempt is the one that sets isRewardedShown.
                    isRewardedPending = false
                    isRewardedShown = false
                    isPreparedToShow.update(true)

                    val callback = AdShowCallback(onComplete)
                    rewardedCallback = callback
                    try {
                        logAttemptStage(format, attemptId, "provider_show_called", rewardedAdapter.getName())
                        rewardedAdapter.show(format, activity, attemptId, ProviderTerminationTask(rewardedAdapter, format, callback, this, attemptId)) { markShown(callback) }
                    } catch (e: Exception) {
                        finishShowCallback(callback, AdShowCallback.State.FINISHED)
                        if (rewardedCallback === callback) {
                            rewardedCallback = null
                            rewardedAdapter.cancelShow(format)
                        }
                        resetPreparedState()
                        Analytics.getInstance().logEvent(
                            "ad_rewarded_show_error",
                            mapOf("reason" to "show_exception") + buildAttemptParams(attemptId),
                        )
                        return false
                    }
                    mainHandler.postDelayed({ onShowTimeout(rewardedAdapter, format, callback, attemptId) }, 10000L)
                    return true
                }

                reportSkip(format, "show_start_failed")

                return false
            }
        }
    }

    /**
     * Sets Crashlytics custom keys describing the active ad and logs one line; a Crashlytics
     * failure is logged as a warning and not thrown. The provider is resolved in this order: the
     * explicit argument, then the one remembered for the format, then the adapter name. Example:
     * "paid" with provider P stores P, and a later "closed" without a provider reports P. After
     * the next "load_started" the method falls back to the adapter name until a provider is
     * reported again.
     */
    fun reportLifecycle(
        adapterName: String,
        format: AdFormat,
        adUnit: String,
        adId: String? = null,
        stage: String,
        provider: String? = null,
        attemptId: String? = null
    ) {
        val adType = format.typeName
        if (stage == "load_started") {
            providerByFormat.remove(adType)
        }
        provider?.let { providerByFormat[adType] = it }
        val resolvedProvider = provider ?: providerByFormat[adType] ?: adapterName
        val resolvedProviderKey = resolvedProvider.take(MAX_CRASH_CONTEXT_VALUE_LENGTH)
        val adUnitKey = adUnit.take(MAX_CRASH_CONTEXT_VALUE_LENGTH)
        // A missing ad id is recorded as "unknown" and a missing attempt id as "none", so the keys
        // always hold a value from the latest report.
        val adIdKey = (adId ?: "unknown").take(MAX_CRASH_CONTEXT_VALUE_LENGTH)
        runCatching {
            FirebaseCrashlytics.getInstance().apply {
                setCustomKey("ad_active_provider", resolvedProviderKey)
                setCustomKey("ad_active_format", adType)
                setCustomKey("ad_active_placement", adUnitKey)
                setCustomKey("ad_active_id", adIdKey)
                setCustomKey("ad_lifecycle_stage", stage)
                setCustomKey("ad_attempt_id", attemptId ?: "none")
                log("ad_lifecycle provider=$resolvedProviderKey format=$adType stage=$stage")
            }
        }.onFailure {
            Log.w("MediationWaterfall", "Unable to record ad crash context", it)
        }
    }

    /**
     * Only PENDING moves to SHOWN. After a timeout or exception has set FINISHED, a late
     * confirmation leaves the callback finished.
     */
    private fun markShown(callback: AdShowCallback) {
        callback.state.compareAndSet(AdShowCallback.State.PENDING, AdShowCallback.State.SHOWN)
    }

    // Ends a show the provider never confirmed within 10 s; a shown ad ends with its close.
    private fun onShowTimeout(adapter: AdAdapter, format: AdFormat, callback: AdShowCallback, attemptId: String) {
        // The compare-and-set lets only one party settle a PENDING callback. If the provider
        // already confirmed (SHOWN) or the attempt already ended (FINISHED), the timeout does
        // nothing.
        if (!callback.state.compareAndSet(AdShowCallback.State.PENDING, AdShowCallback.State.FINISHED)) return
        // Cleared by identity, so a newer attempt stored in either field is kept.
        if (interstitialCallback === callback) interstitialCallback = null
        if (rewardedCallback === callback) rewardedCallback = null
        adapter.cancelShow(format)
        resetPreparedState()
        logAttemptStage(format, attemptId, "show_timeout", adapter.getName())
        // Signals the end of the attempt only after the provider is cancelled and the prepared
        // flag is handled.
        callback.onFinished()
    }

    // Moves the callback to the target state unless it is already there
    private fun finishShowCallback(callback: AdShowCallback, target: AdShowCallback.State) {
        // The loop retries when the state changes between get() and compareAndSet(). Example: it
        // reads PENDING, the show confirmation sets SHOWN, the CAS fails, and the next pass reads
        // SHOWN and sets FINISHED. It returns as soon as the target is observed, whoever set it.
        while (true) {
            val current = callback.state.get()
            if (current == target) return
            if (callback.state.compareAndSet(current, target)) return
        }
    }
}
