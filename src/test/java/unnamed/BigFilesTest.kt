/*
 * Robolectric tests for the big files and screenshots screens. The before step adds external
 * storage, allows all-files access through both the app op and the permission, and registers an
 * in-memory MediaStore provider. The scans therefore read real files from the shadow storage and
 * image rows from SQLite. Each test creates files of set lengths, opens a screen with
 * FunctionStarter and idles the looper until the result view shows.
 */
package unnamed

import android.Manifest
import android.app.AppOpsManager
import android.content.ContentProvider
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import android.os.Process
import android.provider.MediaStore
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class BigFilesTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun grantStorage() {
        ShadowEnvironment.addExternalDir("storage")
        val appOps = context.getSystemService(AppOpsManager::class.java)
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), context.packageName, AppOpsManager.MODE_ALLOWED)
        shadowOf(context).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
    }

    /**
     * setLength gives the file its size without writing any bytes, so even gigabyte files are
     * quick to create.
     */
    private fun file(path: String, size: Long) = File(Environment.getExternalStorageDirectory(), path).apply {
        parentFile!!.mkdirs()
        RandomAccessFile(this, "rw").use { it.setLength(size) }
    }

    /**
     * Every image is 4 000 bytes; its MediaStore row records the file path and size.
     */
    private fun image(path: String) = file(path, 4_000).also {
        context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DATA, it.path)
            put(MediaStore.Images.Media.SIZE, it.length())
        })
    }

    private inline fun <reified T : BaseFragment> open(activity: MainActivity, function: FunctionConfig): T {
        FunctionStarter(function, activity, null, true, null).start()
        waitUntil { activity.screen is T }
        return activity.screen as T
    }

    /** Plays the 25 s progress animation second by second until [done] (the work runs on other threads). */
    private fun play(done: () -> Boolean) = waitUntil(1_000_000) {
        idle(Duration.ofSeconds(1))
        done()
    }

    @Test
    fun bigFilesAreSortedIntoCardsAndDeleted() {
        // Each size is expected in one card: 1 000 000 000, 500 000 000, 100 000 000 and 10 000
        // 000 bytes. The file of 8 999 999 bytes appears in no card, and the trusted 20 000
        // 000-byte file is kept out by the trusted list.
        val huge = file("Movies/huge.mkv", 1_000_000_000)
        val veryBig = file("Download/very.zip", 500_000_000)
        val big = file("Download/big.iso", 100_000_000)
        val medium = file("Music/medium.flac", 10_000_000)
        file("Download/small.bin", 8_999_999)
        val trusted = file("Download/trusted.bin", 20_000_000)
        TrustedItem.save(context, listOf(TrustedItem(trusted.name, trusted.path, "TRUSTED_FILE")))

        val fragment = open<BigFilesFragment>(launchApp(), FunctionConfig.BIG_FILES)
        val b = fragment.binding!!
        play { b.counterLayout.isShown }

        // The binding names do not match the cards: searchBarBinding holds huge, dialogBinding
        // very big, toolbarBinding big and navBarBinding medium.
        val cards = mapOf(b.searchBarBinding to huge, b.dialogBinding to veryBig, b.toolbarBinding to big, b.navBarBinding to medium)
        for ((card, expected) in cards) {
            assertEquals("1", card.count.text.toString())
            card.container.performClick()
            idle(Duration.ofSeconds(1))
            assertEquals(listOf(expected.path), fragment.adapter!!.items.map { it.value })
            // handleBackPressed returns true while a card list is open, and returns to the cards
            // for the next round.
            assertTrue(fragment.handleBackPressed())
        }

        // Opens the medium card again; the two clicks that follow delete its one file, so only
        // medium is gone and the freed text shows 10 000 000 bytes.
        b.navBarBinding.container.performClick()
        idle(Duration.ofSeconds(1))
        b.badgeImage.performClick()
        b.titleText.performClick()
        play { fragment.isTrashResultVisible() }
        assertFalse(medium.exists())
        assertTrue(big.exists())
        assertEquals(context.getString(R.string.you_freed) + " " + SizeFormatter.format(10_000_000), b.tertiaryText.text.toString())
    }

    @Test
    fun screenshotsAreListedAndDeleted() {
        // Only the image under Pictures/Screenshots is expected in the list; the camera photo must
        // survive the delete.
        val shot = image("Pictures/Screenshots/shot.png")
        val photo = image("DCIM/Camera/photo.png")

        val fragment = open<ScreenShotsFragment>(launchApp(), FunctionConfig.SCREENSHOTS)
        val b = fragment.binding!!
        waitUntil(1_000_000) { fragment.viewModel.allowAds.value == true }
        play { b.contentView.isShown }
        assertEquals(listOf(shot.path), fragment.adapter!!.items.map { it.path })

        b.actionButton.performClick()
        play { b.nextButton.isShown }
        assertFalse(shot.exists())
        assertTrue(photo.exists())
    }

    @Test
    fun noScreenshotsShowsTheEmptyText() {
        // Only a camera photo exists, so no screenshot is found and the empty state shows.
        image("DCIM/Camera/photo.png")

        val fragment = open<ScreenShotsFragment>(launchApp(), FunctionConfig.SCREENSHOTS)
        val b = fragment.binding!!
        waitUntil(1_000_000) { fragment.viewModel.allowAds.value == true }
        play { b.emptyState.isShown }
        assertEquals(context.getString(R.string.you_don_t_have_screenshots), b.emptyStateTitle.text.toString())
    }

    /** MediaStore's image table, kept in an SQLite database in memory. */
    class MediaProvider : ContentProvider() {
        /**
         * Created on first use; SQLiteDatabase.create(null) makes an in-memory database, so its
         * rows last only as long as this provider instance.
         */
        private val db by lazy {
            SQLiteDatabase.create(null).apply {
                // _data and _size are the MediaStore DATA and SIZE columns that the image helper
                // fills; date_added stays null.
                execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _size INTEGER, date_added INTEGER)")
            }
        }

        override fun onCreate() = true

        /**
         * The new row id is appended to the given URI, the form a MediaStore insert returns.
         */
        override fun insert(uri: Uri, values: ContentValues?) = Uri.withAppendedPath(uri, db.insert("images", null, values).toString())

        /**
         * Every query ignores the URI and reads the single images table with the caller's
         * projection, selection and sort order.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?) =
            db.query("images", projection, selection, args, null, null, sortOrder)

        /**
         * Update and delete change nothing and report zero affected rows.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun getType(uri: Uri): String? = null
    }
}
