/*
 * Drives the dangerous-apps screen under Robolectric, from installed packages to their uninstall.
 * Test packages are registered with the shadow package manager, the user-app list is built, the
 * app is launched, and the function's scan is played until its categories appear. Tests then open
 * a category and select or tap apps. The screen starts the uninstall for a result, and the test
 * answers it by deleting the package from the shadow manager and returning a result code. Every
 * test keeps the same order: install, then UserAppsCache.scanSystemApps, then launch, then scan or
 * openCategory. Assertions read the bound views as well as the ScanCategory lists, which the
 * screen updates after each uninstall.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DangerousAppsTest {

    /**
     * A getter, so each use reads the application of the running test rather than one captured
     * when the instance was built.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun returningUser() {
        // Stores IS_FIRST_LAUNCH as false before any activity starts, so every test runs as a
        // returning user.
        context.getSharedPreferences("INTERNAL_PREFERENCES", 0).edit().putBoolean("IS_FIRST_LAUNCH", false).apply()
        // Granted before any scan reads the installed packages.
        shadowOf(context).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES)
    }

    /**
     * Registers a user app (flags 0) or, with FLAG_SYSTEM, a system app. The app's APK file is
     * exactly size bytes, which is what the freed-byte checks compare: removing the 20_000-byte
     * camera app gives freedBytes 20_000. Calling it again for an installed package re-registers
     * it with the new PackageInfo.
     */
    private fun install(pkg: String, size: Int, vararg permissions: String, flags: Int = 0) {
        // The file holds size zero bytes, so only its length matters.
        val apk = File(context.cacheDir, "$pkg.apk").apply { writeBytes(ByteArray(size)) }
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            requestedPermissions = arrayOf(*permissions)
            applicationInfo = ApplicationInfo().apply {
                packageName = pkg
                this.flags = flags
                // The label is the package name, which is why the details dialog's name and
                // package fields both read the package name.
                nonLocalizedLabel = pkg
                sourceDir = apk.path
                publicSourceDir = apk.path
            }
        })
    }

    /** Plays the 25 s animations second by second until [done]. */
    private fun play(done: () -> Boolean) = waitUntil(1_000_000) {
        // Each round idles one second and then checks done, so time has always moved before the
        // condition is tested.
        idle(Duration.ofSeconds(1))
        done()
    }

    @Test
    fun cameraAppIsFoundInItsCategoryAndUninstalled() {
        // CAMERA is the only permission that puts this app into the camera category.
        install("com.example.camera", 20_000, Manifest.permission.CAMERA)
        // Requests only INTERNET, so it must show up in no asserted list.
        install("com.example.calm", 10_000, Manifest.permission.INTERNET)
        // Built after both installs, so the list holds exactly these two apps.
        UserAppsCache.scanSystemApps(context)
        val activity = launchApp()
        // The security scan ends on the categories, each with its count.
        val fragment = scan(activity)
        val b = fragment.binding!!
        // Rows sit at the position of their enum ordinal, so the category list must keep
        // ScanCategory's declaration order. The description text is the count.
        fun count(category: ScanCategory) = b.recycler.findViewHolderForAdapterPosition(category.ordinal)!!
            .itemView.findViewById<android.widget.TextView>(R.id.categoryDescription).text.toString()
        // One app requests CAMERA, and none requests a location permission, which gives 1 and 0.
        assertEquals("1", count(ScanCategory.CAMERA))
        assertEquals("0", count(ScanCategory.LOCATION))
        assertEquals(listOf("com.example.camera"), ScanCategory.CAMERA.apps.map { it.packageName })

        // The camera category lists the app; checking it and Delete opens the system uninstall.
        b.recycler.findViewHolderForAdapterPosition(ScanCategory.CAMERA.ordinal)!!.itemView.performClick()
        // Opening a category swaps the recycler's adapter to DangerousAppsAdapter; one item means
        // only the camera app is listed.
        play { b.recycler.isShown && b.recycler.adapter is DangerousAppsAdapter && b.recycler.adapter!!.itemCount == 1 }
        // Lets the newly set adapter bind its row, so position 0 has a view holder for the !!
        // below.
        idle()
        b.recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.check).performClick()
        // Checking the row's box adds it to the view model's selection.
        assertEquals(1, fragment.viewModel.selectedCount.value)
        // The container acts as the Delete button for the selected apps.
        b.mainContBtnContainer.performClick()
        var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // The uninstall is started for a result, so the loop keeps playing until the shadow
        // activity has recorded it.
        play { shadowOf(activity).nextStartedActivityForResult.also { request = it } != null }
        assertEquals("package:com.example.camera", request!!.intent.dataString)
        // The package is removed before the result comes back, as the system uninstaller would
        // have done by then, so the screen finds it gone.
        shadowOf(context.packageManager).deletePackage("com.example.camera")
        shadowOf(activity).receiveResult(request!!.intent, Activity.RESULT_OK, null)

        play { b.centerInfoMessage.isShown }
        assertEquals(context.getString(R.string.good), b.centerInfoMessage.text.toString())
        // The result line reads "<deleted>: 1 <items>", built from the app's own strings.
        assertEquals("${context.getString(R.string.deleted)}: 1 ${context.getString(R.string.items)}", b.foundItemsCount.text.toString())
        assertEquals(20_000L, fragment.viewModel.freedBytes)
        // The uninstalled app is also dropped from the category's shared list.
        assertEquals(emptyList<AppInfo>(), ScanCategory.CAMERA.apps)
    }

    @Test
    fun deleteAllRiskyUninstallsEveryDangerousApp() {
        // RECORD_AUDIO and READ_SMS both place their apps among the dangerous apps, at 10_000 and
        // 30_000 bytes.
        install("com.example.mic", 10_000, Manifest.permission.RECORD_AUDIO)
        install("com.example.sms", 30_000, Manifest.permission.READ_SMS)
        // INTERNET alone keeps it out, so the category holds 2 apps.
        install("com.example.calm", 5_000, Manifest.permission.INTERNET)
        UserAppsCache.scanSystemApps(context)
        val activity = launchApp()
        val fragment = openCategory(activity, ScanCategory.DANGEROUS_APPS, 2)
        val b = fragment.binding!!
        play { b.generalContentBtns.isShown }
        b.generalActionBtn.performClick()
        // Delete all uninstalls one app at a time. Each request is taken only after the previous
        // result has been delivered, and its package name is collected.
        val uninstalled = List(2) {
            var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
            play { shadowOf(activity).nextStartedActivityForResult.also { request = it } != null }
            // The data URI is package:<name>, so the scheme-specific part is the package name.
            val pkg = request!!.intent.data!!.schemeSpecificPart
            shadowOf(context.packageManager).deletePackage(pkg)
            shadowOf(activity).receiveResult(request!!.intent, Activity.RESULT_OK, null)
            pkg
        }
        play { b.centerInfoMessage.isShown }
        // The screen asks for sms before mic, and the freed total is 30_000 + 10_000 = 40_000.
        assertEquals(listOf("com.example.sms", "com.example.mic"), uninstalled)
        assertEquals(40_000L, fragment.viewModel.freedBytes)
        assertEquals(emptyList<AppInfo>(), ScanCategory.DANGEROUS_APPS.apps)
    }

    /** Starts the function and plays its scan until the categories show. */
    private fun scan(activity: MainActivity): DangerousAppsFragment {
        // Starts the function through the same starter the app uses and waits until its screen is
        // shown.
        FunctionStarter(FunctionConfig.DANGEROUS_APPS, activity, null, true, null).start()
        waitUntil { activity.screen is DangerousAppsFragment }
        val fragment = activity.screen as DangerousAppsFragment
        // The categories are visible once the recycler shows with ScanCategoryAdapter. Before that
        // the scan's timed progress is still playing.
        play { fragment.binding!!.recycler.isShown && fragment.binding!!.recycler.adapter is ScanCategoryAdapter }
        // Binds the category rows, so callers can look them up by position right away.
        idle()
        return fragment
    }

    /** Scans, opens [category] and waits for its [count] apps. */
    private fun openCategory(activity: MainActivity, category: ScanCategory, count: Int): DangerousAppsFragment {
        val fragment = scan(activity)
        val b = fragment.binding!!
        // The row's position is the category's ordinal, as in the count check of the first test.
        b.recycler.findViewHolderForAdapterPosition(category.ordinal)!!.itemView.performClick()
        play { b.recycler.isShown && b.recycler.adapter is DangerousAppsAdapter && b.recycler.adapter!!.itemCount == count }
        return fragment
    }

    /** Taps the row of [pkg] and lets its dialog open. */
    private fun DangerousAppsFragment.tap(pkg: String) {
        // Lets anything still animating from the previous step settle before the row is looked up.
        idle(Duration.ofSeconds(1))
        // The row position is taken from the selected category's list, so the adapter must keep
        // that same order. A package not in the list gives -1, and the !! below then fails.
        val position = viewModel.selectedCategory!!.apps.indexOfFirst { it.packageName == pkg }
        binding!!.recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle(Duration.ofSeconds(1))
    }

    @Test
    fun tappedAppShowsItsDetailsAndEachButtonDoesItsJob() {
        // Two permissions give this app two tags, Location and Messages.
        install("com.example.spy", 20_000, Manifest.permission.READ_SMS, Manifest.permission.ACCESS_FINE_LOCATION)
        install("com.example.cam", 10_000, Manifest.permission.CAMERA)
        install("com.example.mic", 5_000, Manifest.permission.RECORD_AUDIO)
        install("com.example.sys", 1_000, Manifest.permission.CAMERA)
        // Registers a launcher activity only for spy, so Open has a component to start.
        val launcher = ComponentName("com.example.spy", "com.example.spy.Main")
        shadowOf(context.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(context.packageManager).addIntentFilterForActivity(launcher,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // The list is built while sys is still a user app.
        UserAppsCache.scanSystemApps(context)
        // An app that became a system app after the user apps were listed.
        install("com.example.sys", 1_000, Manifest.permission.CAMERA, flags = ApplicationInfo.FLAG_SYSTEM)
        val activity = launchApp()
        // All four permission-bearing apps are in the category, sys included.
        val fragment = openCategory(activity, ScanCategory.DANGEROUS_APPS, 4)
        val details = activity.binding.appDetailsDialog
        // The dialog's root view, which the checks use to see whether it is shown.
        val dialog = activity.findViewById<View>(R.id.dangerousAppsAppDetailsDialog)

        // The row opens the app's details with its real values; Back, then Close, hide them.
        fragment.tap("com.example.spy")
        assertTrue(dialog.isShown)
        // The size is formatted with SizeFormatter, so the check follows the app's own formatting
        // instead of a fixed string.
        assertEquals(listOf("com.example.spy", "com.example.spy", SizeFormatter.format(20_000), "Location, Messages"),
            listOf(details.appName, details.appPackage, details.appSize, details.appTags).map { it.text.toString() })
        // Back closes the dialog only; the next line checks that the screen did not change.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(dialog.isShown)
        assertTrue(activity.screen === fragment)
        fragment.tap("com.example.spy")
        details.closeButton.performClick()
        idle(Duration.ofSeconds(1))
        assertFalse(dialog.isShown)

        // Open starts the app, Settings opens its system page, Share sends its store page.
        fragment.tap("com.example.spy")
        details.openButton.performClick()
        // Open starts the launcher activity registered above.
        assertEquals(launcher, shadowOf(activity).nextStartedActivity.component)
        fragment.tap("com.example.spy")
        details.settingsButton.performClick()
        // Settings opens the system page addressed by package:<name>.
        assertEquals("package:com.example.spy", shadowOf(activity).nextStartedActivity.dataString)
        fragment.tap("com.example.spy")
        details.shareButton.performClick()
        // The started intent carries the share intent in EXTRA_INTENT, as a chooser does.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared text is the store details address carrying the package name as its id.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.spy", shared.getStringExtra(Intent.EXTRA_TEXT))

        // Ignore drops the app from this scan; Trust also puts it on the trusted list.
        fragment.tap("com.example.cam")
        details.ignoreButton.performClick()
        fragment.tap("com.example.mic")
        details.trustButton.performClick()
        idle(Duration.ofSeconds(1))
        assertFalse(dialog.isShown)
        // cam (ignored) and mic (trusted) have both left the scan's list, and spy and sys keep
        // their order.
        assertEquals(listOf("com.example.spy", "com.example.sys"), ScanCategory.DANGEROUS_APPS.apps.map { it.packageName })
        // Only Trust writes to the stored trusted list, keyed by package name.
        assertEquals(listOf("com.example.mic"), TrustedItem.load(context).map { it.path })

        // A system app only gets a notice.
        fragment.tap("com.example.sys")
        // A system app opens no details dialog, only the notice built from its name and the string
        // below.
        assertFalse(dialog.isShown)
        assertEquals("com.example.sys " + context.getString(R.string.is_a_system_application),
            activity.binding.systemAppDialog.messageText.text.toString())
        activity.binding.systemAppDialog.closeButton.performClick()
        idle(Duration.ofSeconds(1))
        assertFalse(activity.findViewById<View>(R.id.systemAppDetailsDialog).isShown)
    }

    @Test
    fun deleteInTheDialogUninstallsTheAppAndAskedAgainConfirms() {
        install("com.example.spy", 20_000, Manifest.permission.READ_SMS)
        install("com.example.cam", 10_000, Manifest.permission.CAMERA)
        UserAppsCache.scanSystemApps(context)
        val activity = launchApp()
        val fragment = openCategory(activity, ScanCategory.DANGEROUS_APPS, 2)
        val b = fragment.binding!!
        // Waits for one uninstall request and answers it with result. The package is deleted only
        // on RESULT_OK, so a cancelled uninstall leaves it installed. Each answer ends on the
        // result message.
        fun uninstall(pkg: String, result: Int) {
            var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
            play { shadowOf(activity).nextStartedActivityForResult.also { request = it } != null }
            assertEquals("package:$pkg", request!!.intent.dataString)
            if (result == Activity.RESULT_OK) shadowOf(context.packageManager).deletePackage(pkg)
            shadowOf(activity).receiveResult(request!!.intent, result, null)
            play { b.centerInfoMessage.isShown }
        }

        // Delete runs the screen's clean for this app alone; the user cancels the uninstall.
        fragment.tap("com.example.spy")
        activity.binding.appDetailsDialog.deleteButton.performClick()
        // Cancelled, so spy stays installed, and the screen still reaches its result message.
        uninstall("com.example.spy", Activity.RESULT_CANCELED)

        // Back in the list, the app asks to confirm: Cancel closes, Delete uninstalls it.
        b.backBtn.performClick()
        // Lets the category list return before its row is tapped.
        idle()
        b.recycler.findViewHolderForAdapterPosition(ScanCategory.DANGEROUS_APPS.ordinal)!!.itemView.performClick()
        play { b.recycler.isShown && b.recycler.adapter is DangerousAppsAdapter }
        // After a cancelled uninstall, tapping the app opens this confirmation dialog instead of
        // the details.
        val confirm = activity.binding.deleteDialog
        // The confirmation names the tapped app, and its Cancel closes it without an uninstall
        // request.
        fragment.tap("com.example.spy")
        assertEquals("com.example.spy", confirm.appName.text.toString())
        confirm.cancelButton.performClick()
        idle(Duration.ofSeconds(1))
        assertFalse(activity.findViewById<View>(R.id.dangerAppDeleteDialog).isShown)
        fragment.tap("com.example.spy")
        confirm.deleteButton.performClick()
        uninstall("com.example.spy", Activity.RESULT_OK)
        // Only the confirmed app has left the category; cam remains.
        assertEquals(listOf("com.example.cam"), ScanCategory.DANGEROUS_APPS.apps.map { it.packageName })
    }
}
