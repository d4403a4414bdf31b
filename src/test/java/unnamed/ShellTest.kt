/*
 * Robolectric tests that start MainActivity through launchApp with intent extras and check screen
 * routing, back handling of dialogs, a stored folder grant, task counters and analytics filtering.
 * Each test launches, waits with waitUntil for the expected fragment, then acts and runs the main
 * looper with idle. Where dialogs appear after a delay, idle first moves the looper's clock on.
 * Results are read from view visibility, from named SharedPreferences files and from ShadowLog
 * entries under the AnalyticsInfo tag.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.Lifecycle
import com.google.gson.Gson
import java.time.Duration
import com.zenbevex.superapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ShellTest {

    @Before
    fun storage() {
        // Settings reads the all-files access state, which needs an external storage directory.
        ShadowEnvironment.addExternalDir("external")
    }

    @Test
    fun targetFragmentIntentOpensThatScreenWithItsInjectedViewModel() {
        // launchApp sends this class name as a String extra, as it does every non-Boolean value.
        val activity = launchApp("TARGET_FRAGMENT" to SettingsFragment::class.java.name)
        waitUntil { activity.screen is SettingsFragment }
        assertTrue((activity.screen as SettingsFragment).viewModel is SettingsViewModel)
    }

    @Test
    fun backClosesAnOpenDialogBeforeLeavingTheScreen() {
        val activity = launchApp("TARGET_FRAGMENT" to SettingsFragment::class.java.name)
        waitUntil { activity.screen is SettingsFragment }
        activity.showDialog(150L, R.id.mainActivityContent, R.id.deleteRequestDialog, 50L, false)
        // idleFor moves the looper clock on 500 ms, so tasks posted with delays up to that run
        // before the check.
        idle(Duration.ofMillis(500))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.deleteRequestDialog).visibility)

        // The test expects this first back press to close only the dialog and keep
        // SettingsFragment on screen.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        assertEquals(View.GONE, activity.findViewById<View>(R.id.deleteRequestDialog).visibility)
        assertTrue(activity.screen is SettingsFragment)
    }

    @Test
    fun androidDataFolderResultIsKeptInPreferences() {
        val activity = launchApp("TARGET_FRAGMENT" to SettingsFragment::class.java.name)
        val picker = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
        activity.startActivityForResult(picker, 123)
        val tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")
        // receiveResult finds the request code recorded for this picker intent and delivers
        // RESULT_OK with the tree URI, with no picker activity involved.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(tree))

        val stored = activity.getSharedPreferences("ANDROID_DATA_URI_KEY", Context.MODE_PRIVATE).getString("data", null)
        assertEquals(tree.toString(), stored)
    }

    @Test
    fun leavingARunningFunctionShowsTheDialogOfItsReason() {
        // A function left for the background mid-run: ON_BACK_STACKED.
        val home = launchApp("TARGET_FRAGMENT" to SettingsFragment::class.java.name)
        waitUntil { home.screen is SettingsFragment }
        // The start should swap in SystemFragment; waiting for isCleanRunning makes the leave
        // happen mid-run.
        FunctionStarter(FunctionConfig.SYSTEM, home, null, true).start()
        waitUntil { (home.screen as? SystemFragment)?.isCleanRunning == true }
        // Capping the fragment at STARTED takes it out of RESUMED, as leaving does, without
        // removing it.
        home.supportFragmentManager.beginTransaction()
            .setMaxLifecycle(home.screen!!, Lifecycle.State.STARTED).commitNow()
        idle(Duration.ofMillis(600))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.onAppBackStackedDialog).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.stopCleaningDialog).visibility)

        val push = PushData("dup_1", "duplicate", "general", PushAction.DUPLICATE, R.string.func_duplicate_photos, R.string.func_duplicate_photos, R.string.func_duplicate_photos)
        // The JSON string extra launches a second activity, which should open PushScreenFragment.
        val activity = launchApp("CLICKED_TRIGGER_NOTIFICATION" to Gson().toJson(push))
        waitUntil { activity.screen is PushScreenFragment }
        // Back on a security screen: ON_STOP_SECURE.
        activity.onBackPressedDispatcher.onBackPressed()
        idle(Duration.ofMillis(600))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.stopSecureDialog).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.stopCleaningDialog).visibility)
        // Binding the overlay layout to the dialog view reaches its cancel button.
        DialogOverlayBinding.bind(activity.findViewById(R.id.stopSecureDialog)).btnCancel.performClick()
        idle(Duration.ofMillis(600))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.stopSecureDialog).visibility)
    }

    @Test
    fun taskFlagsCountEveryCleaningAndTheFullCleaningOnce() {
        val app = RuntimeEnvironment.getApplication()
        val tasks = AppPreferenceKey.getCompletedTasksList(app).map { key -> AppPreferenceKey.entries.first { it.key == key } }
        tasks.dropLast(1).forEach { AppPreferenceKey.markTaskCompleted(app, it) }
        // Marking the first task again is a duplicate, so progress must stay below 100.
        AppPreferenceKey.markTaskCompleted(app, tasks.first())
        assertEquals(90, AppPreferenceKey.getCleaningProgress(app))

        AppPreferenceKey.markTaskCompleted(app, tasks.last())
        val prefs = app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        assertEquals(100, AppPreferenceKey.getCleaningProgress(app))
        // Every mark counts, the duplicate too: for n tasks, n-1 marks, one repeat and the last
        // give n+1.
        assertEquals(tasks.size + 1, AppPreferenceKey.getEveryCleaningsCount(app))
        assertEquals(1, prefs.getInt(AppPreferenceKey.TOTAL_CLEANINGS_COUNT.key, 0))
        // The full cleaning should be counted and reported once.
        assertEquals(1, ShadowLog.getLogsForTag("AnalyticsInfo").count { "complete_phone_cleaning" in it.msg })
    }

    @Test
    fun analyticsReportsAPushEventOnceADayAndNotTheMutedOnes() {
        val push = mapOf("push_name" to "dup_1", "push_type" to "general", "push_action" to "duplicate")
        // Same event and params twice: only one should reach the log.
        repeat(2) { Analytics.getInstance().logEvent("push_intent", push) }
        Analytics.getInstance().logEvent("push_intent", push + ("push_name" to "junk_1"))
        Analytics.getInstance().logEvent("app_system_stats")
        val logged = ShadowLog.getLogsForTag("AnalyticsInfo").map { it.msg }
        // The other entry is junk_1, a separate event by its push_name; app_system_stats should be
        // muted entirely.
        assertEquals(2, logged.count { it.startsWith("push_intent") })
        assertTrue(logged.none { it.startsWith("app_system_stats") })
    }
}
