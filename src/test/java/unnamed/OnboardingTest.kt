/*
 * Walks the first-run screens: welcome consent, the start screen's memory figures, the two-step
 * setup wizard and the permissions setup screen. Most tests launch MainActivity, wait until a
 * screen other than the splash shows, then navigate the router straight to the screen under test.
 * App ops and runtime permissions are set on the shadows beforehand to choose the branch a screen
 * takes. Settings pages the app opens are never run: the test reads the intent the shadow activity
 * recorded and pauses and resumes the activity to stand for coming back. Static PermissionManager
 * fields are reset after every test so a pending request cannot carry into the next one.
 */
package unnamed

import android.Manifest
import android.app.ActivityManager
import android.app.AppOpsManager
import android.content.Intent
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Environment.isExternalStorageManager() reads the first external storage volume. */
    @Before
    fun addExternalStorage() {
        ShadowEnvironment.addExternalDir("sdcard")
    }

    /** The permission requests are kept in an object, which outlives the test's application. */
    @After
    fun forgetStaticState() {
        PermissionManager.documentRequestPending = false
        PermissionManager.resultCallback = null
    }

    /** Robolectric allows every app op; the tests set the ones they deny or grant. */
    private fun setMode(op: String, mode: Int) {
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        // Sets the mode for both the process uid and the application's uid, so whichever uid the
        // app passes when it checks the op gets this mode.
        listOf(Process.myUid(), app.applicationInfo.uid).forEach { appOps.setMode(op, it, app.packageName, mode) }
    }

    /** Launches the app, lets the splash go on, then opens [screen] as the app does. */
    private fun openFromMainActivity(screen: FragmentCreator): ActivityController<MainActivity> {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, MainActivity::class.java.name)
        // setup() takes the activity through create, start and resume; the controller is returned
        // so tests can pause and resume it later.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = controller.get()
        // The router is used only once a screen other than SplashFragment is on show.
        waitUntil { activity.screen != null && activity.screen !is SplashFragment }
        activity.router.navigate(ViewEvent(screen, true))
        idle()
        return controller
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun welcomeStartGivesConsentAndOpensTheStartScreen() {
        val activity = launchApp()
        waitUntil { activity.screen is WelcomeFragment }
        // The welcome screen's button gives consent, which the preference check below confirms.
        activity.findViewById<View>(R.id.button).performClick()
        waitUntil { activity.screen is StartScreenFragment }
        assertTrue(AppPreferenceKey.INSTANCE.isConsentGiven(activity))
    }

    @Test
    fun startScreenCountsUpToTheDeviceMemoryAndStartsTheSetup() {
        // Total memory 8,000,000,000 and available 2,500,000,000 bytes: 5,500,000,000 used is
        // 68.75 percent, shown as 68%, so the percentage is cut rather than rounded.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(
            ActivityManager.MemoryInfo().apply { totalMem = 8_000_000_000L; availMem = 2_500_000_000L }
        )
        // Three seconds of idle time pass before the figures are read, so the count up has reached
        // its end values.
        val activity = openFromMainActivity(ErrorThrowingFactory()).get()
        idle(Duration.ofSeconds(3))
        // 5.5 GB used of 8 GB; 2.5 GB free.
        assertEquals("68%", activity.text(R.id.usedMemoryValue))
        // 2,500,000,000 bytes shows as 2.5 GB, so sizes are divided by 1000 per unit.
        assertEquals("2.5 GB", activity.text(R.id.freeMemoryValue))
        assertEquals(app.getString(R.string.click_the_button_to_start_scanning), activity.text(R.id.hintText))
        // Without storage access the wizard stays on its first step (with every access it goes Home).
        setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.MODE_IGNORED)
        activity.findViewById<View>(R.id.startBtn).performClick()
        waitUntil { activity.screen is StartingSetupFragment }
    }

    @Test
    fun setupWizardMovesOnOnlyWhenStorageAccessIsGranted() {
        setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.MODE_IGNORED)
        setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_IGNORED)
        // Storage and usage stats are both denied, so the wizard opens on step 1 of 2.
        val controller = openFromMainActivity(GoToFragment(StartingSetupFragment()))
        val activity = controller.get()
        val step1 = "1/2 " + app.getString(R.string.cleaning_your_device)
        assertEquals(step1, activity.text(R.id.setupTitle))
        activity.findViewById<View>(R.id.setupAllowBtn).performClick()
        // Allow sends the user to the system page for all-files access; the recorded intent is
        // read instead of opening it.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(activity).nextStartedActivity.action)

        // Pausing and resuming stands for coming back from that page; with access still denied the
        // title stays on step 1.
        controller.pause().resume()
        idle()
        assertEquals(step1, activity.text(R.id.setupTitle))

        setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.MODE_ALLOWED)
        // Once storage access is allowed, the next resume moves the wizard to step 2, memory
        // analysis.
        controller.pause().resume()
        idle()
        assertEquals("2/2 " + app.getString(R.string.memory_analysis), activity.text(R.id.setupTitle))
    }

    @Test
    fun setupScreenMarksAGrantedPermissionAndAsksForAMissingOne() {
        // Contacts is granted and usage stats denied, so only the contacts row shows its granted
        // part.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_IGNORED)
        val activity = openFromMainActivity(GoToFragment(SetupFragment())).get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.contactsPermissionPartGranted).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.contactsPermissionPartNonGranted).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.usageStatisticsPermissionPartGranted).visibility)

        activity.findViewById<View>(R.id.enableUsageStatisticsBtn).performClick()
        idle()
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // The click leaves documentRequestPending set on PermissionManager; forgetStaticState
        // clears it after the test.
        assertTrue(PermissionManager.documentRequestPending)
    }
}
