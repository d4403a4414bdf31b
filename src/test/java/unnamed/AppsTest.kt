/*
 * Runs the apps manager screen and the cache-cleaning accessibility service under Robolectric.
 * Each screen test installs user apps into the shadow package manager, with APK files of chosen
 * sizes and install times, and rescans UserAppsCache. It then opens the screen through
 * FunctionStarter and moves the clock forward until the list shows. The first test checks both
 * sort orders, the details dialog, the uninstall loop that answers each system request, and
 * trusting an app. The second removes the app behind the screen's back. The third feeds the
 * service a hand-built node tree.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.zenbevex.superapp.private_cache_cleaner_supply.service.AppCacheCleanerService
import java.util.concurrent.CompletableFuture
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.app.App
import com.zenbevex.superapp.presentation.activity.MainActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppsTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun returningUser() {
        // Marks the user as past the first launch before any activity starts, and grants
        // QUERY_ALL_PACKAGES, which Android requires before it shows every installed package
        // rather than a filtered subset.
        context.getSharedPreferences("INTERNAL_PREFERENCES", 0).edit().putBoolean("IS_FIRST_LAUNCH", false).apply()
        shadowOf(context).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES)
    }

    /** Installs a user app whose APK file has [size] bytes. */
    private fun install(pkg: String, size: Int, installed: Long, vararg permissions: String) {
        // A zero-filled file of exactly size bytes. Both source paths point at it, so
        // com.example.big counts 30000 bytes whichever path is measured, and big plus middle give
        // the 50000 freed bytes checked later.
        val apk = File(context.cacheDir, "$pkg.apk").apply { writeBytes(ByteArray(size)) }
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            // Install times drive the second order: newest 3000, middle 2000, big 1000 is the list
            // after the size header is tapped. The first order follows size: 30000, 20000, 10000.
            firstInstallTime = installed
            requestedPermissions = arrayOf(*permissions)
            applicationInfo = ApplicationInfo().apply {
                packageName = pkg
                nonLocalizedLabel = pkg
                sourceDir = apk.path
                publicSourceDir = apk.path
            }
        })
    }

    /**
     * Reified so that the type check and the cast against T work at run time.
     */
    private inline fun <reified T : BaseFragment> open(activity: MainActivity, function: FunctionConfig): T {
        FunctionStarter(function, activity, null, true, null).start()
        waitUntil { activity.screen is T }
        return activity.screen as T
    }

    /** Plays the 25 s progress animation second by second until [done]. */
    private fun play(done: () -> Boolean) = waitUntil(1_000_000) {
        // Each round moves the main clock one second before asking done, so the million-round
        // bound limits simulated seconds, not wall time.
        idle(Duration.ofSeconds(1))
        done()
    }

    @Test
    fun appsAreListedSortedAndUninstalled() {
        install("com.example.big", 30_000, 1_000)
        install("com.example.newest", 10_000, 3_000)
        install("com.example.middle", 20_000, 2_000)
        UserAppsCache.scanSystemApps(context) // the cache outlives a test; it reads this test's apps
        val activity = launchApp()
        val fragment = open<AppsManagerFragment>(activity, FunctionConfig.APPS_MANAGER)
        val b = fragment.binding!!
        play { b.recycler.isShown && fragment.adapter?.itemCount == 3 }
        // Reads the view model's list rather than the adapter, and drops the shared prefix so the
        // asserts compare short names.
        fun names() = fragment.viewModel.apps.value!!.map { it.packageName.removePrefix("com.example.") }
        assertEquals(listOf("big", "middle", "newest"), names())
        b.sizeInfoContainer.performClick()
        assertEquals(listOf("newest", "middle", "big"), names())

        // A row opens the app's details dialog; Settings opens the system page of the app.
        idle()
        // After the newest-first sort, position 0 is com.example.newest, which is why the settings
        // intent carries package:com.example.newest.
        b.recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle(Duration.ofSeconds(1))
        activity.findViewById<android.view.View>(R.id.settingsAppBtn).performClick()
        // Robolectric lists plain starts among the starts for a result too: take it from there.
        val settings = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.example.newest", settings.dataString)

        // Select the two larger apps and delete them; each goes through the system uninstall dialog.
        idle()
        // Under the same order, positions 1 and 2 are middle and big, so two apps end up selected.
        b.recycler.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.check).performClick()
        b.recycler.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<android.view.View>(R.id.check).performClick()
        assertEquals(2, fragment.viewModel.selectedCount.value)
        b.actionBtn.performClick()
        // Two rounds, one per selected app. Each waits for the next start-for-result and takes the
        // package from the URI's scheme-specific part. It then deletes that package from the
        // shadow package manager, so it is really gone, and answers RESULT_OK. The names come back
        // in list order: middle, then big.
        val uninstalled = List(2) {
            var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
            play { shadowOf(activity).nextStartedActivityForResult.also { request = it } != null }
            val pkg = request!!.intent.data!!.schemeSpecificPart
            shadowOf(context.packageManager).deletePackage(pkg)
            shadowOf(activity).receiveResult(request!!.intent, Activity.RESULT_OK, null)
            pkg.removePrefix("com.example.")
        }
        play { b.centerInfoMessage.isShown }
        assertEquals(listOf("middle", "big"), uninstalled)
        assertEquals(context.getString(R.string.perfectly), b.centerInfoMessage.text.toString())
        // 30000 of big plus 20000 of middle.
        assertEquals(50_000L, fragment.adapter!!.freedBytes)
        assertEquals(context.getString(R.string.you_freed) + " " + SizeFormatter.format(50_000L), b.freedSize.text.toString())
        assertEquals(listOf("newest"), names())

        // Trusting the last app puts it on the trusted list and keeps it out of the apps manager.
        b.selectAll.performClick()
        // Select all now picks the one remaining row; protecting it stores its package name as a
        // trusted path and empties the list.
        b.addToProtected.performClick()
        assertEquals(listOf("com.example.newest"), TrustedItem.load(context).map { it.path })
        assertEquals(0, fragment.adapter!!.itemCount)
    }

    @Test
    fun anAppAlreadyGoneIsPassedOverAndTheDeletionFinishes() {
        install("com.example.gone", 10_000, 1_000)
        UserAppsCache.scanSystemApps(context)
        val activity = launchApp()
        val fragment = open<AppsManagerFragment>(activity, FunctionConfig.APPS_MANAGER)
        val b = fragment.binding!!
        play { b.recycler.isShown && fragment.adapter?.itemCount == 1 }
        idle()
        b.recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.check).performClick()
        // The package disappears after it is selected but before Delete is tapped, so the screen
        // meets a missing app at deletion time.
        shadowOf(context.packageManager).deletePackage("com.example.gone")
        b.actionBtn.performClick()
        // Allows up to 100 one-second rounds for the work to end; the asserts then show that no
        // uninstall request started and no system dialog is marked as showing.
        waitUntil(100) { idle(Duration.ofSeconds(1)); !fragment.inProgress }
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)
        assertEquals(false, App.isSystemDialogShowing)
    }

    @Test
    fun cacheCleanerPressesClearCacheOnWindowChange() {
        val service = Robolectric.setupService(AppCacheCleanerService::class.java)
        // A fresh, uncompleted future as the service's job. Its completion shows that the click
        // happened, and its cancellation below shows that the clean was given up.
        AppCacheCleanerService.shared.job = CompletableFuture()
        // A clickable node carrying the text the test expects the service to match. It is the only
        // child of the window that the state-change event reports as its source.
        val button = AccessibilityNodeInfo.obtain().apply { text = scan.ScanState.CLEAR_CACHE; isClickable = true }
        val window = AccessibilityNodeInfo.obtain().apply { shadowOf(this).addChild(button) }
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
        shadowOf(event).setSourceNode(window)
        service.onAccessibilityEvent(event)
        waitUntil { AppCacheCleanerService.shared.job.isDone }
        assertTrue(shadowOf(button).performedActions.contains(AccessibilityNodeInfo.ACTION_CLICK))
        // No window: the clean is given up.
        AppCacheCleanerService.shared.job = CompletableFuture()
        // An event with no source node.
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED))
        assertTrue(AppCacheCleanerService.shared.job.isCancelled)
    }
}
