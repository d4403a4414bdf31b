package unnamed

import android.Manifest
import android.os.Environment
import android.os.Binder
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
import java.io.File
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean

@RunWith(RobolectricTestRunner::class)
class JunkTrashTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val root: File get() = Environment.getExternalStorageDirectory()

    @Before
    fun grantStorage() {
        shadowOf(context.packageManager).setPackagesForUid(Binder.getCallingUid(), context.packageName)
        shadowOf(context).grantPermissions(
            Manifest.permission.MANAGE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
    }

    private fun file(path: String, text: String = "data") =
        File(root, path).apply { parentFile!!.mkdirs(); writeText(text) }

    private fun <T : Fragment> open(activity: MainActivity, fragment: T): T {
        activity.router.navigate(ViewEvent(GoToFragment(fragment), true))
        waitUntil { activity.screen === fragment && fragment.view != null }
        return fragment
    }

    /** Lets the run's work end, then plays its 25 s progress to the result. */
    private fun playRun(processor: CleanState) {
        waitUntil(200_000) { processor.isFinished() }
        idle(Duration.ofSeconds(26))
        waitUntil { processor.status.value == CleanState.ProcessState.RESULT || processor.status.value == CleanState.ProcessState.IDLE }
    }

    private fun trashFile(path: String): File {
        val f = file(path, "y".repeat(5000))
        val done = AtomicBoolean(false)
        GlobalScope.launch {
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
        waitUntil { trash.trashAdapter!!.itemCount == 1 }
        assertEquals(View.VISIBLE, trash.binding!!.recyclerContainer.visibility)

        trash.binding!!.selectAllBtn.performClick()
        trash.binding!!.restore.performClick()
        waitUntil(200_000) { f.exists() && trash.trashAdapter!!.itemCount == 0 }
        assertTrue(ThemeHelper.trashBinFiles(context, false).isEmpty())
    }

    @Test
    fun deleteAllPermanentlyEmptiesTheTrashAndShowsTheFreedSize() {
        val activity = launchApp()
        trashFile("Download/big.tmp")
        val trash = open(activity, TrashFragment())
        waitUntil { trash.trashAdapter!!.itemCount == 1 }

        trash.binding!!.actionBtn.performClick()
        playRun(trash.viewModel.cleaner)
        waitUntil { trash.binding!!.centerInfoTitle.text == "Perfect!" }
        assertEquals("You freed 5.0 KB", trash.binding!!.centerInfoDescription.text.toString())
        assertTrue(ThemeHelper.trashBinFiles(context, false).isEmpty())
        assertFalse(File(context.filesDir, "trash").listFiles().orEmpty().any())
    }

    @Test
    fun withPermanentDeletionTheTrashIsNotActive() {
        ThemeHelper.setDeleteMode(context, ThemeHelper.DeleteMode.DeletePermanently)
        val trash = open(launchApp(), TrashFragment())
        waitUntil { trash.binding!!.centerInfoTitle.text == "The trash is not active" }
        assertEquals(View.VISIBLE, trash.binding!!.centerInfo.visibility)
    }
}
