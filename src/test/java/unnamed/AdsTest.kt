/*
 * Robolectric tests for the ad mediation waterfall and the review fallback. Each test starts the
 * app with launchApp, then drives the shared waterfall directly. It checks the chain string, the
 * adapter list, the analytics messages logged under the AnalyticsInfo tag and the Crashlytics
 * custom keys. The waterfall is fetched anew on each use, so the assertions read the state that
 * the launch and the earlier calls in the same test left behind.
 */
package unnamed

import android.content.Context
import android.telephony.TelephonyManager
import android.content.Intent
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdsTest {

    /**
     * A getter, not a stored value, so every use calls MediationWaterfall.get() again.
     */
    private val waterfall get() = MediationWaterfall.get()

    /**
     * Analytics events are read back from the log lines that ShadowLog captured under the
     * AnalyticsInfo tag.
     */
    private fun events() = ShadowLog.getLogsForTag("AnalyticsInfo").map { it.msg }

    /**
     * Sets the country on the TelephonyManager of both the given context and its application
     * context, so the value matches whichever context is asked.
     */
    private fun setNetworkCountry(context: Context, iso: String) =
        listOf(context, context.applicationContext).forEach {
            shadowOf(it.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso(iso)
        }

    @Test
    fun startInitialisesTheChainAndStoresConsent() {
        val activity = launchApp()
        assertTrue(waterfall.isInitialized)
        assertEquals("tradplus|admob", waterfall.adapterChain)
        assertEquals(listOf("tradplus", "admob"), waterfall.adapters.map { it.getName() })
        // UMP needs no form here: the no-need path stores both flags.
        val prefs = activity.getSharedPreferences("consent_prefs", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("consent_was_checked", false))
        assertTrue(prefs.getBoolean("consent_was_given", false))
        assertTrue("ad_consent_no_need_2" in events())
    }

    @Test
    fun chainFollowsRegionAndRemoteValue() {
        val activity = launchApp()
        // A German network gives tradplus first and a Russian one gives yandex first;
        // updateChainFromActivity recomputes the chain from the current country each time.
        setNetworkCountry(activity, "de")
        waterfall.updateChainFromActivity(activity)
        assertEquals("tradplus|admob", waterfall.adapterChain)
        setNetworkCountry(activity, "ru")
        waterfall.updateChainFromActivity(activity)
        assertEquals("yandex|tradplus", waterfall.adapterChain)
        // A remote value without any known name falls back to the activity's choice.
        waterfall.updateChainFromRemoteConfig("foo|bar")
        assertEquals("yandex|tradplus", waterfall.adapterChain)

        // A remote chain for the device's region is cached, and applying it rebuilds the adapters
        // in its order, with the unknown name dropped.
        setNetworkCountry(activity, "de")
        // The remote value has spaces, the unknown name foo and yandex twice; the expected result
        // yandex|admob shows the names are trimmed, foo is dropped and the repeated yandex is kept
        // only once.
        activity.remoteConfig!!.updateCache(RemoteConfigValues("", "", " yandex | foo|admob|yandex", false))
        runBlocking { activity.applyMediationWaterfallConfigOnMain() }
        assertEquals("yandex|admob", waterfall.adapterChain)
        assertEquals(listOf("yandex", "admob"), waterfall.adapters.map { it.getName() })
        val prefs = activity.getSharedPreferences("mediation_waterfall_remote_prefs", Context.MODE_PRIVATE)
        // While the country is de, the applied chain is cached under the key ending in _ww.
        assertEquals("yandex|admob", prefs.getString("mediation_chain_cache_ww", null))
    }

    @Test
    fun loadsAndShowsEndInThePremiumBranch() {
        val activity = launchApp()
        // The launched app is in the premium branch, so no interstitial loader is created and the
        // load is only logged as not started.
        waterfall.loadAd(AdFormat.INTER, activity)
        assertTrue(events().any { it.startsWith("ad_iaa_load_not_started") && "premium" in it })
        assertEquals(null, waterfall.interstitialLoader)

        var completed = false
        // showAd returns false and never calls the completion callback; the attempt id is carried
        // into both the skip event and the Crashlytics keys.
        val shown = waterfall.showAd(AdFormat.INTER, activity, "attempt-1") { completed = true }
        assertFalse(shown)
        assertFalse(completed)
        assertTrue(events().any { it.startsWith("ad_iaa_skip") && "premium" in it && "attempt-1" in it })
        val keys = FirebaseCrashlytics.getInstance().customKeys
        assertEquals("selection_started", keys["ad_lifecycle_stage"])
        assertEquals("attempt-1", keys["ad_attempt_id"])
        assertFalse(waterfall.isAppOpenAllowed())
    }

    @Test
    fun loaderMovesOnWhenAnAdapterGivesNoAnswer() {
        val activity = launchApp()
        val loader = AdLoader(AdFormat.INTER, waterfall.defaultAdapters.take(2), activity)
        loader.start()
        assertTrue(loader.isLoading)
        // After one timeout the loader is still loading, which means it moved on to the second
        // adapter; after the second timeout it finishes with no ad loaded.
        idle(Duration.ofMillis(AdLoader.LOAD_TIMEOUT_MS))
        assertTrue(loader.isLoading)
        idle(Duration.ofMillis(AdLoader.LOAD_TIMEOUT_MS))
        assertTrue(loader.isFinished)
        assertFalse(loader.isAnyAdLoaded)
    }

    @Test
    fun paidInterstitialsCountTheIaaEvents() {
        launchApp()
        val adapter = waterfall.defaultAdapters.first()
        // Two payments for the interstitial format with the ids a0 and a1; the assertions expect
        // ad_iaa_paid_2 exactly once and no ad_iaa_paid_1.
        repeat(2) {
            waterfall.onAdPaid(adapter, "unit", AdFormat.INTER, "USD", 2500, "0.0025", "estimated", "network", "a$it")
        }
        assertEquals(1, events().count { it == "ad_iaa_paid_2" })
        assertTrue(events().none { it == "ad_iaa_paid_1" })
        val keys = FirebaseCrashlytics.getInstance().customKeys
        assertEquals("paid", keys["ad_lifecycle_stage"])
        assertEquals("network", keys["ad_active_provider"])
    }

    @Test
    fun failedReviewRequestOpensTheStorePage() {
        val activity = launchApp()
        // The review request is completed with a failed task; the callback must then start an
        // ACTION_VIEW for the app's market page, which nextStartedActivity reads back.
        PlayReviewCallback(ReviewManagerFactory.create(activity), activity)
            .onComplete(Tasks.forException<com.google.android.play.core.review.ReviewInfo>(IllegalStateException("no Play Store")))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=com.zenbevex.superapp", intent.dataString)
    }
}
