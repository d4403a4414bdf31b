/*
 * Runs the quick scan from Home for a returning user with all-files access and checks the tips
 * screen it ends on. Files of chosen sizes are made under external storage before launch.
 * scanToTips plays the scan by idling one second per check until PersonalizedTipsFragment shows,
 * and row finds one tip's view in the list. The tests then open a function from a tip and check
 * that finishing it or going back leads to the tips again, and that Finish followed by Stop in the
 * stop dialog leads Home.
 */
package unnamed

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.os.Environment
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class QuickScanTest {

    private val context get() = RuntimeEnvironment.getApplication()

    /** A returning user who gave all-files access. */
    @Before
    fun returningUserWithStorage() {
        // IS_FIRST_LAUNCH set to false in INTERNAL_PREFERENCES marks a returning user; scanToTips
        // then expects launch to reach HomeFragment.
        context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("IS_FIRST_LAUNCH", false).apply()
        ShadowEnvironment.addExternalDir("storage")
        val appOps = context.getSystemService(AppOpsManager::class.java)
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), context.packageName, AppOpsManager.MODE_ALLOWED)
        shadowOf(context).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    }

    /**
     * setLength gives the file exactly size bytes without writing any content; parent folders are
     * made first.
     */
    private fun file(path: String, size: Long) = File(Environment.getExternalStorageDirectory(), path).apply {
        parentFile!!.mkdirs()
        RandomAccessFile(this, "rw").use { it.setLength(size) }
    }

    /** Starts the quick scan from Home and plays it until the tips show. */
    private fun scanToTips(): MainActivity {
        val activity = launchApp()
        waitUntil { activity.screen is HomeFragment && activity.findViewById<View>(R.id.quickStartBtn) != null }
        activity.findViewById<View>(R.id.quickStartBtn).performClick()
        waitUntil { activity.screen is QuickScanFragment }
        // The 25 s of the three cards play while the categories are scanned.
        waitUntil(1_000_000) {
            idle(Duration.ofSeconds(1))
            activity.screen is PersonalizedTipsFragment
        }
        return activity
    }

    /** The row of [tip] in the tips list on show. */
    private fun MainActivity.row(tip: ScanCategory2): View {
        val list = findViewById<RecyclerView>(R.id.itemList)
        // Scrolling to the tip's index in scanResults makes sure its row is laid out; single fails
        // when the title is missing or appears twice.
        list.scrollToPosition(ScanCategory2.scanResults().indexOf(tip))
        idle()
        return (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.title).text == getString(tip.titleRes) }
    }

    @Test
    fun quickScanListsTheFoundTipsWhoseFunctionsComeBackAndFinishLeaves() {
        file("Download/cache.tmp", 5_000)
        file("Movies/film.mkv", 20_000_000)
        val activity = scanToTips()
        // 5,000 bytes shows as 5.0 KB and 20,000,000 as 20.0 MB, so sizes are divided by 1000 per
        // unit; the .tmp file counts as junk and the film as a big file.
        assertEquals("1 item(s), 5.0 KB", activity.row(ScanCategory2.JUNK).findViewById<TextView>(R.id.description).text.toString())
        assertEquals("1 file(s), 20.0 MB", activity.row(ScanCategory2.BIG_FILES).findViewById<TextView>(R.id.description).text.toString())

        activity.row(ScanCategory2.BIG_FILES).findViewById<View>(R.id.actionBtn).performClick()
        waitUntil { activity.screen is BigFilesFragment }
        val function = activity.screen as BaseFragment
        // A function opened from a tip carries return_to_tips set to true in its params.
        assertEquals(true, function.params["return_to_tips"])
        // Finishing the function leads back to the tips.
        function.routeReturnFlow()
        // routeReturnFlow stands for the function finishing; the tips screen must come back with
        // its view created.
        waitUntil { activity.screen is PersonalizedTipsFragment && activity.screen!!.view != null }

        // Done shows the results; Finish asks in the stop dialog, and Stop leaves for Home.
        activity.findViewById<View>(R.id.header).performClick()
        activity.findViewById<View>(R.id.thirdRow).performClick()
        idle(Duration.ofSeconds(1))
        // btnExit in the bound stop dialog is the Stop button.
        DialogOverlayBinding.bind(activity.findViewById(R.id.stopSecureDialog)).btnExit.performClick()
        waitUntil { activity.screen is HomeFragment }
    }

    @Test
    fun backFromAFunctionShowsTheTipsListAgain() {
        file("Movies/film.mkv", 20_000_000)
        val activity = scanToTips()
        activity.row(ScanCategory2.BIG_FILES).findViewById<View>(R.id.actionBtn).performClick()
        waitUntil { activity.screen is BigFilesFragment }
        (activity.screen as BaseFragment).navigateBack()
        waitUntil { activity.screen is PersonalizedTipsFragment && activity.screen!!.view != null }
        // The list again has one row per category in scanResults, not only the one that was
        // opened.
        assertEquals(ScanCategory2.scanResults().size, activity.findViewById<RecyclerView>(R.id.itemList).adapter?.itemCount)
    }
}
