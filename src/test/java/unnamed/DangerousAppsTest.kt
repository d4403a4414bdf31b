package unnamed

import android.Manifest
import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DangerousAppsTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun returningUser() {
        context.getSharedPreferences("INTERNAL_PREFERENCES", 0).edit().putBoolean("IS_FIRST_LAUNCH", false).apply()
        shadowOf(context).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES)
    }

    private fun install(pkg: String, size: Int, vararg permissions: String) {
        val apk = File(context.cacheDir, "$pkg.apk").apply { writeBytes(ByteArray(size)) }
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            requestedPermissions = arrayOf(*permissions)
            applicationInfo = ApplicationInfo().apply {
                packageName = pkg
                nonLocalizedLabel = pkg
                sourceDir = apk.path
                publicSourceDir = apk.path
            }
        })
    }

    /** Plays the 25 s animations second by second until [done]. */
    private fun play(done: () -> Boolean) = waitUntil(1_000_000) {
        idle(Duration.ofSeconds(1))
        done()
    }

    @Test
    fun cameraAppIsFoundInItsCategoryAndUninstalled() {
        install("com.example.camera", 20_000, Manifest.permission.CAMERA)
        install("com.example.calm", 10_000, Manifest.permission.INTERNET)
        UserAppsCache.scanSystemApps(context)
        val activity = launchApp()
        FunctionStarter(FunctionConfig.DANGEROUS_APPS, activity, null, true, null).start()
        waitUntil { activity.screen is DangerousAppsFragment }
        val fragment = activity.screen as DangerousAppsFragment
        val b = fragment.binding!!

        // The security scan ends on the categories, each with its count.
        play { b.recycler.isShown && b.recycler.adapter is ScanCategoryAdapter }
        idle()
        fun count(category: ScanCategory) = b.recycler.findViewHolderForAdapterPosition(category.ordinal)!!
            .itemView.findViewById<android.widget.TextView>(R.id.categoryDescription).text.toString()
        assertEquals("1", count(ScanCategory.CAMERA))
        assertEquals("0", count(ScanCategory.LOCATION))
        assertEquals(listOf("com.example.camera"), ScanCategory.CAMERA.apps.map { it.packageName })

        // The camera category lists the app; selecting it and Delete opens the system uninstall.
        b.recycler.findViewHolderForAdapterPosition(ScanCategory.CAMERA.ordinal)!!.itemView.performClick()
        play { b.recycler.isShown && b.recycler.adapter is DangerousAppsAdapter && b.recycler.adapter!!.itemCount == 1 }
        idle()
        b.recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(1, fragment.viewModel.selectedCount.value)
        b.mainContBtnContainer.performClick()
        var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        play { shadowOf(activity).nextStartedActivityForResult.also { request = it } != null }
        assertEquals("package:com.example.camera", request!!.intent.dataString)
        shadowOf(context.packageManager).deletePackage("com.example.camera")
        shadowOf(activity).receiveResult(request!!.intent, Activity.RESULT_OK, null)

        play { b.centerInfoMessage.isShown }
        assertEquals(context.getString(R.string.good), b.centerInfoMessage.text.toString())
        assertEquals("${context.getString(R.string.deleted)}: 1 ${context.getString(R.string.items)}", b.foundItemsCount.text.toString())
        assertEquals(20_000L, fragment.viewModel.freedBytes)
        assertEquals(emptyList<AppInfo>(), ScanCategory.CAMERA.apps)
    }

    @Test
    fun deleteAllRiskyUninstallsEveryDangerousApp() {
        install("com.example.mic", 10_000, Manifest.permission.RECORD_AUDIO)
        install("com.example.sms", 30_000, Manifest.permission.READ_SMS)
        install("com.example.calm", 5_000, Manifest.permission.INTERNET)
        UserAppsCache.scanSystemApps(context)
        val activity = launchApp()
        FunctionStarter(FunctionConfig.DANGEROUS_APPS, activity, null, true, null).start()
        waitUntil { activity.screen is DangerousAppsFragment }
        val fragment = activity.screen as DangerousAppsFragment
        val b = fragment.binding!!
        play { b.recycler.isShown && b.recycler.adapter is ScanCategoryAdapter }
        idle()
        b.recycler.findViewHolderForAdapterPosition(ScanCategory.DANGEROUS_APPS.ordinal)!!.itemView.performClick()
        play { b.generalContentBtns.isShown && b.recycler.adapter?.itemCount == 2 }
        b.generalActionBtn.performClick()
        val uninstalled = List(2) {
            var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
            play { shadowOf(activity).nextStartedActivityForResult.also { request = it } != null }
            val pkg = request!!.intent.data!!.schemeSpecificPart
            shadowOf(context.packageManager).deletePackage(pkg)
            shadowOf(activity).receiveResult(request!!.intent, Activity.RESULT_OK, null)
            pkg
        }
        play { b.centerInfoMessage.isShown }
        assertEquals(listOf("com.example.sms", "com.example.mic"), uninstalled)
        assertEquals(40_000L, fragment.viewModel.freedBytes)
        assertEquals(emptyList<AppInfo>(), ScanCategory.DANGEROUS_APPS.apps)
    }
}
