/*
 * Runs the junk cleaner and the trash screen against files written under the external storage
 * Robolectric sets up. Junk tests start the function through FunctionStarter and play its timed
 * scan a second at a time, then clean, protect an item or press back. Trash tests first move a
 * file into the trash with ThemeHelper.deleteFiles on a background coroutine. They then open
 * TrashFragment through the router and restore the file or delete it for good. Checks read the
 * disk, ThemeHelper.trashBinFiles and the fragments' bound views. Storage permissions, the
 * all-files app op and the calling uid's package are set before each test.
 */
package unnamed

import android.Manifest
import android.app.AppOpsManager
import android.os.Environment
import android.os.Binder
import android.os.Process
import com.zenbevex.superapp.R
import android.view.View
import androidx.fragment.app.Fragment
import com.zenbevex.superapp.presentation.activity.MainActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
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
import java.io.File
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean

@RunWith(RobolectricTestRunner::class)
class JunkTrashTest {
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Read on each use, so it follows the external directory added in the setup method.
     */
    private val root: File get() = Environment.getExternalStorageDirectory()

    @Before
    fun grantStorage() {
        ShadowEnvironment.addExternalDir("storage")
        val appOps = context.getSystemService(AppOpsManager::class.java)
        // Allows the all-files op for this process's uid and package.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), context.packageName, AppOpsManager.MODE_ALLOWED)
        // Maps the calling uid to this package, so lookups of its packages find the app.
        shadowOf(context.packageManager).setPackagesForUid(Binder.getCallingUid(), context.packageName)
        shadowOf(context).grantPermissions(
            Manifest.permission.MANAGE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
    }

    /**
     * Creates the parent folders and writes the text, 4 bytes by default.
     */
    private fun file(path: String, text: String = "data") =
        File(root, path).apply { parentFile!!.mkdirs(); writeText(text) }

    private fun <T : Fragment> open(activity: MainActivity, fragment: T): T {
        // Navigates through the activity's router instead of the starter. The wait below needs
        // both the given instance on screen and its view created.
        activity.router.navigate(ViewEvent(GoToFragment(fragment), true))
        waitUntil { activity.screen === fragment && fragment.view != null }
        return fragment
    }

    /** Lets the run's work end, then plays its 25 s progress to the result. */
    private fun playRun(processor: CleanState) {
        // Waits for the background work to finish, then plays past the 25 s progress until the
        // status settles on RESULT or IDLE.
        waitUntil(200_000) { processor.isFinished() }
        idle(Duration.ofSeconds(26))
        waitUntil { processor.status.value == CleanState.ProcessState.RESULT || processor.status.value == CleanState.ProcessState.IDLE }
    }

    /** Opens Junk from Home's starter and plays its 25 s scan second by second until the list shows. */
    private fun scanJunk(activity: MainActivity): JunkFragment {
        FunctionStarter(FunctionConfig.JUNK, activity, null, true, null).start()
        waitUntil { activity.screen is JunkFragment }
        val junk = activity.screen as JunkFragment
        // The scan ends either on the list or, when nothing is found, on the center info.
        play { junk.binding!!.recycler.isShown || junk.binding!!.centerInfo.isShown }
        return junk
    }

    private fun play(done: () -> Boolean) = waitUntil(1_000_000) {
        idle(Duration.ofSeconds(1))
        done()
    }

    @Test
    fun junkIsFoundAndCleanedToTheTrashWhilePhotosStay() {
        val empty = File(root, "OldAppFolder").apply { mkdirs() }
        // 3000 bytes of junk, the largest part of the freed size below.
        val junkFile = file("Download/report.tmp", "x".repeat(3000))
        val lost = File(root, "LOST.DIR").apply { mkdirs() }
        // LOST.DIR holds one 6-byte file, so the folder is listed as junk.
        File(lost, "0001").writeText("orphan")
        // A camera photo that must never be listed or removed.
        val photo = file("DCIM/Camera/photo.jpg")

        val junk = scanJunk(launchApp())
        val b = junk.binding!!
        // Lists the empty folder, LOST.DIR and the tmp file; the photo is missing.
        assertEquals(listOf("LOST.DIR", "OldAppFolder", "report.tmp"), junk.adapter!!.visibleItems.map { it.name }.sorted())

        b.actionBtn.performClick() // Clean all: selects everything; the trash setting is on
        play { b.centerInfo.isShown }
        assertFalse(empty.exists() || junkFile.exists() || lost.exists())
        assertTrue(photo.exists())
        // Each trashed entry keeps its original path in category, and the three items cleaned are
        // exactly these paths.
        assertEquals(setOf(lost.path, empty.path, junkFile.path), ThemeHelper.trashBinFiles(context, false).map { it.category }.toSet())
        // 3000 bytes from report.tmp plus 6 from "orphan", with the empty folder adding 0, gives
        // 3006.
        assertEquals(context.getString(R.string.you_freed) + " " + SizeFormatter.format(3006), b.freedSize.text.toString())
        assertEquals("Deleted: 3 items", b.foundItemsCount.text.toString())
    }

    @Test
    fun aProtectedItemIsNotListedAgain() {
        file("notes.log")
        val activity = launchApp()
        val junk = scanJunk(activity)
        // Selects the single listed item through the adapter, then protects it.
        junk.adapter!!.selectItem(junk.adapter!!.visibleItems.single { it.name == "notes.log" })
        junk.binding!!.addToProtected.performClick()
        idle()
        // The protected item leaves the list while the screen stays the same.
        assertTrue(activity.screen === junk && junk.adapter!!.visibleItems.isEmpty())

        val again = scanJunk(activity)
        // A new scan builds a new fragment, and it still leaves the protected item out.
        assertTrue(again !== junk && again.adapter!!.visibleItems.isEmpty())
    }

    @Test
    fun backDuringTheScanAsksToStopCleaning() {
        file("a.tmp")
        val activity = launchApp()
        FunctionStarter(FunctionConfig.JUNK, activity, null, true, null).start()
        // Waits only until the scan's work has finished. The single second after that means the 25
        // s progress is still playing when back is pressed.
        waitUntil { (activity.screen as? JunkFragment)?.viewModel?.processor?.isFinished() == true }
        idle(Duration.ofSeconds(1))
        activity.onBackPressedDispatcher.onBackPressed()
        idle(Duration.ofSeconds(1))
        assertTrue(activity.binding.stopCleaningDialog.root.isShown)
    }

    private fun trashFile(path: String): File {
        // A 5000-byte file, so the freed size can be checked exactly.
        val f = file(path, "y".repeat(5000))
        val done = AtomicBoolean(false)
        // The delete runs in a coroutine, and the test thread polls the flag until it has
        // returned.
        GlobalScope.launch {
            // Passes the file's name, path and current length, and ignores the progress callback.
            ThemeHelper.deleteFiles(listOf(ItemEvent(f.name, FileRef(f.path), f.length(), 0L)), context, null, false) { _, _ -> }
            done.set(true)
        }
        waitUntil(200_000) { done.get() }
        return f
    }

    @Test
    fun aTrashedFileIsListedAndRestoredToItsPath() {
        val activity = launchApp()
        val f = trashFile("Download/movie.tmp")
        assertFalse(f.exists())
        val trash = open(activity, TrashFragment())
        // The trash list is loaded after the screen opens, so the test waits for the one entry.
        waitUntil { trash.trashAdapter!!.itemCount == 1 }
        assertEquals(View.VISIBLE, trash.binding!!.recyclerContainer.visibility)

        // Select all, then Restore, moves the entry back to its original path.
        trash.binding!!.selectAllBtn.performClick()
        trash.binding!!.restore.performClick()
        waitUntil(200_000) { f.exists() && trash.trashAdapter!!.itemCount == 0 }
        // Restoring also removes the entry from the stored trash list.
        assertTrue(ThemeHelper.trashBinFiles(context, false).isEmpty())
    }

    @Test
    fun deleteAllPermanentlyEmptiesTheTrashAndShowsTheFreedSize() {
        val activity = launchApp()
        trashFile("Download/big.tmp")
        val trash = open(activity, TrashFragment())
        waitUntil { trash.trashAdapter!!.itemCount == 1 }

        trash.binding!!.actionBtn.performClick()
        // Deleting everything runs through the view model's cleaner, which is played to its
        // result.
        playRun(trash.viewModel.cleaner)
        waitUntil { trash.binding!!.centerInfoTitle.text == "Perfect!" }
        // The 5000-byte file reads as 5.0 KB.
        assertEquals("You freed 5.0 KB", trash.binding!!.centerInfoDescription.text.toString())
        assertTrue(ThemeHelper.trashBinFiles(context, false).isEmpty())
        // The trash folder under the app's files directory is left empty as well.
        assertFalse(File(context.filesDir, "trash").listFiles().orEmpty().any())
    }

    @Test
    fun withPermanentDeletionTheTrashIsNotActive() {
        // Set before the screen opens, so the trash screen shows itself as not active.
        ThemeHelper.setDeleteMode(context, ThemeHelper.DeleteMode.DeletePermanently)
        val trash = open(launchApp(), TrashFragment())
        waitUntil { trash.binding!!.centerInfoTitle.text == "The trash is not active" }
        assertEquals(View.VISIBLE, trash.binding!!.centerInfo.visibility)
    }
}
