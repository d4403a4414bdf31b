/*
 * Drives two storage screens through Robolectric: memory analysis, which browses from the main
 * storage down to a folder and deletes a file, and system cleaning, which lists junk groups and
 * removes only the selected one. Each test writes real files under the shadow external storage,
 * launches MainActivity and starts the function through FunctionStarter. It then lets 26 seconds
 * of idle time pass and reads and clicks RecyclerView rows by their name text. grantStorage must
 * run before each test, because both screens work on external storage and expect all-files access
 * to be granted.
 */
package unnamed

import android.Manifest
import android.app.AppOpsManager
import android.os.Environment
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity
import com.zenbevex.superapp.presentation.fragments.memory.MemoryAnalysisFragment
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
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs

@RunWith(RobolectricTestRunner::class)
class MemsysTest {

    /**
     * A getter rather than a stored value, so it is read after grantStorage has added the external
     * directory.
     */
    private val root: File get() = Environment.getExternalStorageDirectory()

    @Before
    fun grantStorage() {
        val app = RuntimeEnvironment.getApplication()
        // Environment.isExternalStorageManager() reads the user's first external dir.
        ShadowEnvironment.addExternalDir("primary")
        // Both the runtime permission and the app op are set to allowed, so all-files access reads
        // as granted whichever of the two the app checks.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
    }

    /**
     * Lays the list out on a 1080 by 5000 pixel area so its rows exist as child views; only rows
     * that were laid out are returned, in screen order.
     */
    private fun rows(activity: MainActivity): List<String> {
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 5000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() }
    }

    /**
     * Does not lay the list out itself, so it relies on a preceding rows call; first throws
     * NoSuchElementException when no laid-out row has that name.
     */
    private fun clickRow(activity: MainActivity, name: String) {
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.name).text == name }.performClick()
        idle()
    }

    @Test
    fun memoryAnalysisBrowsesDeletesAndGoesBackUp() {
        File(root, "Docs").mkdirs()
        val note = File(root, "Docs/note.txt").apply { writeText("hello") }
        File(root, "Docs/keep.txt").writeText("keep")
        // The data partition reports 100,000 blocks with 40,000 free and 40,000 available, so
        // 60,000 are used; the free figure checked below is 40,000 times ShadowStatFs.BLOCK_SIZE.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 40_000, 40_000)
        val activity = launchApp()
        FunctionStarter(FunctionConfig.MEMORY_ANALYSIS, activity, null, true).start()
        // After the adapter exists, 26 seconds of idle time pass before the list is expected to
        // turn visible.
        waitUntil(200_000) { (activity.screen as? MemoryAnalysisFragment)?.adapter != null }
        idle(Duration.ofSeconds(26))
        waitUntil { activity.findViewById<View>(R.id.recycler).visibility == View.VISIBLE }

        // The main storage: used, free and total from the data partition.
        assertEquals(listOf(activity.getString(R.string.main_storage)), rows(activity))
        val figures = activity.findViewById<RecyclerView>(R.id.recycler).getChildAt(0).findViewById<TextView>(R.id.size).text.toString()
        assertTrue(figures, figures.contains(SizeFormatter.format(40_000L * ShadowStatFs.BLOCK_SIZE)))

        clickRow(activity, activity.getString(R.string.main_storage))
        assertEquals(activity.getString(R.string.user_data), rows(activity).first())
        clickRow(activity, activity.getString(R.string.user_data))
        waitUntil(200_000) { "Docs" in rows(activity) }
        clickRow(activity, "Docs")
        // Both files are listed by name, keep.txt before note.txt.
        waitUntil(200_000) { rows(activity) == listOf("keep.txt", "note.txt") }

        // The file's dialog, then Delete.
        clickRow(activity, "note.txt")
        // 300 ms of idle time lets the file's dialog show before its name field is read.
        idle(Duration.ofMillis(300))
        assertEquals("note.txt", activity.findViewById<View>(R.id.actionDialog).findViewById<TextView>(R.id.name).text)
        activity.findViewById<View>(R.id.actionDialog).findViewById<View>(R.id.delete).performClick()
        waitUntil(200_000) { rows(activity) == listOf("keep.txt") }
        // The deletion is checked on disk as well as in the list.
        assertFalse(note.exists())

        // Back goes up one folder.
        activity.onBackPressedDispatcher.onBackPressed()
        // Back leaves the same fragment on show and lists the parent folder again.
        waitUntil(200_000) { "Docs" in rows(activity) }
        assertTrue(activity.screen is MemoryAnalysisFragment)
    }

    @Test
    fun systemCleaningListsGroupsAndFreesTheSelectedOne() {
        // The log is 1200 bytes and the temp file 300, so the freed figure shows which group was
        // removed.
        val log = File(root, "app.log").apply { writeText("x".repeat(1200)) }
        val temp = File(root, "cache.tmp").apply { writeText("y".repeat(300)) }
        val activity = launchApp()
        FunctionStarter(FunctionConfig.SYSTEM, activity, null, true).start()
        waitUntil { activity.screen is SystemFragment }
        idle(Duration.ofSeconds(26))
        waitUntil { activity.findViewById<View>(R.id.recycler).visibility == View.VISIBLE }
        assertEquals(
            listOf(activity.getString(R.string.system_logs), activity.getString(R.string.system_temp_files)),
            rows(activity)
        )

        // Only the logs stay selected, then Clean.
        clickRow(activity, activity.getString(R.string.system_temp_files))
        // actionBtn starts the clean; the log disappearing from disk marks that it ran.
        activity.findViewById<View>(R.id.actionBtn).performClick()
        waitUntil { !log.exists() }
        idle(Duration.ofSeconds(26))
        waitUntil { activity.findViewById<View>(R.id.freedSize).visibility == View.VISIBLE }
        assertTrue(temp.exists())
        val freed = activity.findViewById<TextView>(R.id.freedSize).text.toString()
        // Only the log's 1200 bytes count as freed; with both groups selected the total would have
        // been 1500.
        assertTrue(freed, freed.endsWith(SizeFormatter.format(1200)))
    }
}
