/*
 * Covers settings and purchases: where each Settings row leads, the trash choice for deleted
 * files, turning widget protection off through a confirm dialog, the paywall with no store,
 * purchase handling and the update-required dialog. Screens are opened through the activity's
 * router or the bottom navigation. Links that leave the app are read back from the next intent the
 * shadow activity recorded. The billing tests call BillingManager's purchase callbacks directly,
 * then check App.isPremium, the latest toast and the lines logged under the AnalyticsInfo tag.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity
import com.zenbevex.superapp.presentation.app.App
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * Navigates to this very instance and waits until it is the screen on show with its view
     * created, so callers can look up its views at once.
     */
    private fun MainActivity.open(fragment: BaseFragment): BaseFragment {
        router.navigate(ViewEvent(GoToFragment(fragment), true))
        waitUntil { screen === fragment && fragment.view != null }
        return fragment
    }

    /** Opens Settings through the bottom navigation's Settings tab. */
    private fun MainActivity.settingsRow(index: Int): View {
        // Clicks the Settings tab on every call, so after a row has opened another screen the next
        // call returns to Settings first; index counts children of settingButtonsContainer.
        findViewById<View>(R.id.settings).performClick()
        waitUntil { (screen as? SettingsFragment)?.view != null }
        return findViewById<LinearLayout>(R.id.settingButtonsContainer).getChildAt(index)
    }

    /**
     * Consumes the next started activity, asserts it is ACTION_VIEW and returns its data string;
     * returns null when nothing was started.
     */
    private fun MainActivity.openedUrl(): String? = shadowOf(this).nextStartedActivity?.let {
        assertEquals(Intent.ACTION_VIEW, it.action)
        it.dataString
    }

    @Test
    fun settingsRowsOpenTheirTargets() {
        val activity = launchApp()
        // The setup row asks whether the app manages the external storage, which needs a volume.
        ShadowEnvironment.addExternalDir("external")
        activity.settingsRow(0).performClick()
        waitUntil { activity.screen is SetupFragment }
        activity.settingsRow(1).performClick()
        waitUntil { activity.screen is GeneralSettingsFragment }
        activity.settingsRow(2).performClick()
        waitUntil { activity.screen is LanguageSelectionFragment }

        // Premium (always the premium branch), privacy, terms and support leave the app.
        activity.settingsRow(4).performClick()
        idle()
        // Row 3 is not clicked; row 4 opens the subscription management link.
        assertEquals(AppPreferenceKey.SUBSCRIPTION_MANAGEMENT_LINK.key, activity.openedUrl())
        // Row 5 only shows the version text and is never clicked.
        val version = activity.settingsRow(5).findViewById<TextView>(R.id.setupStatusDescription)
        assertTrue(version.text.endsWith(" v0.3.18g"))
        activity.settingsRow(6).performClick()
        assertEquals(AppPreferenceKey.PRIVACY_LINK.key, activity.openedUrl())
        activity.settingsRow(7).performClick()
        assertEquals(AppPreferenceKey.TOS_LINK.key, activity.openedUrl())
        activity.settingsRow(8).performClick()
        idle()
        assertEquals(AppPreferenceKey.MAIL_LINK.key, activity.openedUrl())

        // actionBtn on Settings opens the paywall.
        activity.findViewById<View>(R.id.actionBtn).performClick()
        waitUntil { activity.screen is PayWallFragment }
    }

    @Test
    fun trashSettingDecidesWhereDeletedFilesGo() {
        val activity = launchApp()
        activity.open(GeneralSettingsFragment())
        // The files live in the app's external files folder, so the delete works on real files on
        // disk.
        val dir = activity.getExternalFilesDir(null)!!

        // Runs the app's delete on one new file inside the activity's coroutine scope. An
        // exception there is kept and rethrown from the waitUntil check, so it fails the test
        // instead of being lost in the coroutine.
        fun delete(name: String): File {
            val file = File(dir, name).apply { writeText("x") }
            var done = false
            var error: Throwable? = null
            activity.lifecycleScope.launch {
                val item = ItemEvent(file.name, FileRef(file.path), file.length(), System.currentTimeMillis())
                try {
                    ThemeHelper.deleteFiles(listOf(item), activity, null, false) { _, _ -> done = true }
                } catch (e: Throwable) { error = e }
            }
            waitUntil(200_000) { error?.let { throw it }; done }
            return file
        }

        // The button of the chosen option becomes disabled, which is how the current choice shows.
        activity.findViewById<View>(R.id.trashDeletePermanentlyBtn).performClick()
        assertFalse(activity.findViewById<View>(R.id.trashDeletePermanentlyBtn).isEnabled)
        assertFalse(delete("a.log").exists())
        // With permanent delete the file is gone and the trash stays empty; after switching to add
        // to trash, the next file leaves its folder and is listed in the trash by name.
        assertTrue(ThemeHelper.trashBinFiles(activity, false).isEmpty())

        activity.findViewById<View>(R.id.trashAddToTrashBtn).performClick()
        assertFalse(delete("b.log").exists())
        assertEquals(listOf("b.log"), ThemeHelper.trashBinFiles(activity, false).map { it.name })
    }

    @Test
    fun turningWidgetProtectionOffAsksFirst() {
        val activity = launchApp()
        activity.open(GeneralSettingsFragment())
        val switch = activity.findViewById<android.widget.Switch>(R.id.widgetProtectionSwitch)
        // Protection starts on; the first click only opens the confirm dialog and leaves the
        // switch checked.
        assertTrue(switch.isChecked)
        switch.performClick()
        idle(java.time.Duration.ofMillis(300))
        val dialog = activity.findViewById<View>(R.id.disableWidgetDialog)
        assertEquals(View.VISIBLE, dialog.visibility)
        assertTrue(switch.isChecked)
        // Confirming with btnExit turns the switch off and saves the widget preference as
        // disabled.
        dialog.findViewById<View>(R.id.btnExit).performClick()
        idle(java.time.Duration.ofMillis(300))
        assertFalse(switch.isChecked)
        assertFalse(AppPreferenceKey.isWidgetEnabled(activity))
    }

    @Test
    fun paywallWithoutStoreLeavesTheAppFree() {
        ToastThrottle.lastShownAt = 0L // another test's paywall may have shown the toast at this clock time
        val activity = launchApp()
        activity.router.navigate(ViewEvent(PremiumScreen(), true))
        waitUntil { (activity.screen as? PayWallFragment)?.view != null }
        // No store here: the billing client never connects and no product is loaded.
        assertNotEquals(BillingManager.ConnectionState.CONNECTED, activity.billingManager.connectionState)
        assertEquals(activity.getString(R.string.prices_not_loaded), ShadowToast.getTextOfLatestToast())
        // With no product loaded, neither Continue nor Restore grants premium, and the paywall
        // stays on show.
        activity.findViewById<View>(R.id.btnCont).performClick()
        activity.findViewById<View>(R.id.restore).performClick()
        idle()
        assertFalse(App.isPremium())
        assertTrue(activity.screen is PayWallFragment)
        activity.findViewById<View>(R.id.skipBtn).performClick()
        waitUntil { activity.screen !is PayWallFragment }
    }

    @Test
    fun onlyAPurchaseTheStoreReportsMakesThePremium() {
        val activity = launchApp()
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        // Builds a purchase from JSON with the given purchaseState; the billing library reads 0 as
        // purchased and 4 as pending, and the token t plus the state tells the two apart.
        fun purchase(state: Int) = Purchase(
            """{"orderId":"GPA.1","productId":"premium_week","purchaseState":$state,"purchaseToken":"t$state","acknowledged":true}""",
            "sig"
        )
        // The paywall is open on a weekly product whose first phase is a free trial.
        activity.billingManager.products = listOf(
            com.android.billingclient.api.ProductDetails::class.java.getDeclaredConstructor(String::class.java)
                .apply { isAccessible = true }
                .newInstance(
                    """{"productId":"premium_week","type":"subs","title":"Week","name":"Week","description":"",
                    "subscriptionOfferDetails":[{"basePlanId":"week","offerIdToken":"o","offerTags":[],"pricingPhases":[
                    {"priceAmountMicros":0,"priceCurrencyCode":"USD","formattedPrice":"Free","billingPeriod":"P3D","recurrenceMode":2,"billingCycleCount":1},
                    {"priceAmountMicros":4990000,"priceCurrencyCode":"USD","formattedPrice":"$4.99","billingPeriod":"P1W","recurrenceMode":1,"billingCycleCount":0}]}]}"""
                )
        )
        // The product set above comes from ProductDetails' private JSON constructor, reached by
        // reflection: a free 3-day phase, then 4,990,000 micros, which is 4.99 USD a week.
        activity.router.navigate(ViewEvent(PremiumScreen(), true))
        waitUntil { (activity.screen as? PayWallFragment)?.view != null }
        // A pending purchase is not paid yet.
        activity.billingManager.onPurchasesUpdated(ok, mutableListOf(purchase(4)))
        idle()
        assertFalse(App.isPremium())
        assertTrue(activity.screen is PayWallFragment)

        // The log is cleared first, so only events from this purchase are read below.
        ShadowLog.clear()
        activity.billingManager.onPurchasesUpdated(ok, mutableListOf(purchase(0)))
        idle()
        assertTrue(App.isPremium())
        // The purchase handler reports the paid trial and closes the paywall.
        waitUntil { activity.screen !is PayWallFragment }
        waitUntil { ShadowLog.getLogsForTag("AnalyticsInfo").any { it.msg.startsWith("trial_start") } }
        val events = ShadowLog.getLogsForTag("AnalyticsInfo").map { it.msg }
        // amount=4.99 comes from the paid phase, not the free trial phase.
        assertTrue(events.toString(), "premium_paid {id=premium_week, currency=USD, amount=4.99}" in events)
        assertTrue(events.toString(), "iap_trial_on {orderId=GPA.1, productId=premium_week, purchaseToken=t0}" in events)
        assertEquals(activity.getString(R.string.you_are_a_premium_user_now), ShadowToast.getTextOfLatestToast())
        // Only the purchased token t0 is kept; the pending t4 is not.
        assertEquals(listOf("t0"), activity.billingManager.purchaseTokens)

        // A restore that finds nothing takes premium away again.
        PurchasesListener(activity, activity.billingManager).onQueryPurchasesResponse(ok, mutableListOf())
        // A restore that answers OK with an empty list turns premium off and shows the nothing
        // found toast.
        idle()
        assertFalse(App.isPremium())
        assertEquals(activity.getString(R.string.nothing_found), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun updateRequiredDialogOpensTheNewApp() {
        val activity = launchApp()
        // show is a suspending call, so it runs in runBlocking; 300 ms of idle time then lets the
        // dialog appear.
        runBlocking { UpdateRequiredDialogShower(activity, UpdateCheckResult.UpdateRequired("https://apps.example/new")).show() }
        idle(java.time.Duration.ofMillis(300))
        val dialog = activity.findViewById<View>(R.id.updateRequiredDialog)
        assertEquals(View.VISIBLE, dialog.visibility)
        // Clicking the dialog view itself opens the address it was given, as an ACTION_VIEW
        // intent.
        dialog.performClick()
        assertEquals("https://apps.example/new", activity.openedUrl())
    }
}
