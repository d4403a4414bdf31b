/*
 * Drives the duplicate photo, video and contact screens from MainActivity under Robolectric.
 * FakeMedia serves the MediaStore authority, and in the contacts test FakeContacts serves the
 * contacts authority. insertMedia writes three files, two with equal content and one that differs,
 * and records their paths, so each media screen should find one group of two. Every test opens its
 * function and waits up to BACKGROUND rounds for the view model's result. It then advances the
 * clock so the screen's timed steps finish before views are read, buttons tapped and files, texts
 * and daily completion flags checked.
 */
package unnamed

import android.Manifest
import android.app.AppOpsManager
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.provider.ContactsContract
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment

/** Rounds to wait for the screens' IO work (scan, delete, merge) on a loaded machine. */
private const val BACKGROUND = 200_000

/** Duplicate photos, videos and contacts, each opened from MainActivity as the starter opens it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DupsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built with each test instance, so every test starts with empty collections; resolver calls
     * to the MediaStore authority reach it.
     */
    private val media = Robolectric.setupContentProvider(FakeMedia::class.java, MediaStore.AUTHORITY)

    @Before
    fun grantStorage() {
        // All-files access: Environment.isExternalStorageManager() reads the first external volume.
        ShadowEnvironment.addExternalDir("emulated")
        // Allows the all-files-access app op for this app's uid and package; the no-access test
        // sets the same op to ignored.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED
        )
    }

    /** Two equal files and one other, each inserted into [collection]; returns the three files. */
    private fun insertMedia(collection: Uri, name: String, write: (File, Int) -> Unit): List<File> {
        val dir = File(Environment.getExternalStorageDirectory(), "Media").apply { mkdirs() }
        // Red, red, blue: files 0 and 1 get equal content and file 2 differs. Names run name0,
        // name1, name2, for example photo.png0.
        return listOf(Color.RED, Color.RED, Color.BLUE).mapIndexed { i, color ->
            File(dir, "$name$i").also {
                write(it, color)
                // Only the DATA column is stored, and it is the path that FakeMedia returns for a
                // query on the same collection URI.
                app.contentResolver.insert(collection, ContentValues().apply { put(MediaStore.MediaColumns.DATA, it.path) })
            }
        }
    }

    /**
     * A 64 by 64 bitmap filled with one color; PNG is lossless, so the quality 100 changes nothing
     * and two files of the same color come out equal.
     */
    private fun png(file: File, color: Int) = file.outputStream().use {
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            .compress(Bitmap.CompressFormat.PNG, 100, it)
    }

    private fun open(function: FunctionConfig): MainActivity {
        val activity = launchApp()
        FunctionStarter(function, activity, startFromNext = true).start()
        idle()
        return activity
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun duplicatePhotosRemovesTheCopyAndKeepsTheOriginal() {
        val files = insertMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "photo.png", ::png)
        val activity = open(FunctionConfig.DUPLICATE_PHOTOS)
        val fragment = activity.screen as DuplicatePhotosFragment
        // Waits for the groups, then moves the clock 61 s so the screen's timed steps have passed
        // before the adapter is read.
        waitUntil(BACKGROUND) { fragment.viewModel.duplicateGroups.value != null }
        idle(Duration.ofSeconds(61))

        val sets = fragment.adapter!!.items
        assertEquals(1, sets.size)
        // The group keeps the first inserted file as its head and the second as its only copy; the
        // blue file belongs to no group.
        assertEquals(listOf(files[0].path, files[1].path), listOf(sets[0].head!!.path, sets[0].rest.single().path))
        // The counter ends with 10 here. The next test presets the limit key to 10, and Delete
        // then shows the premium dialog instead.
        assertTrue(activity.text(R.id.limitsTodayCounter).endsWith(": 10"))

        // Nothing selected: Delete auto-selects the copy within today's free quota.
        activity.findViewById<View>(R.id.generalActionBtn).performClick()
        // The copy is deleted in the background, so the test waits for the file itself to vanish
        // rather than for a view.
        waitUntil(BACKGROUND) { !files[1].exists() }
        idle(Duration.ofSeconds(26))
        // Both the kept original and the unrelated blue file must survive.
        assertTrue(files[0].exists() && files[2].exists())
        assertTrue(activity.text(R.id.freedSize).startsWith(app.getString(R.string.by_removing_duplicates_you_have_freed)))
        assertTrue(AppPreferenceKey.isCompleted(app, AppPreferenceKey.DUPLICATE_PHOTOS_TASK_TODAY_COMPLETED))
    }

    @Test
    fun duplicatePhotosOverTheFreeDailyLimitDeleteNothing() {
        // With the stored count already at 10, Delete opens the limit dialog, keeps every file and
        // leaves nothing selected.
        app.getSharedPreferences("INTERNAL_PREFERENCES", 0).edit()
            .putInt(DuplicatePhotosFragment.DAILY_DUPLICATES_LIMIT_KEY, 10).apply()
        val files = insertMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "photo.png", ::png)
        val activity = open(FunctionConfig.DUPLICATE_PHOTOS)
        val fragment = activity.screen as DuplicatePhotosFragment
        waitUntil(BACKGROUND) { fragment.viewModel.duplicateGroups.value != null }
        idle(Duration.ofSeconds(61))

        activity.findViewById<View>(R.id.generalActionBtn).performClick()
        idle(Duration.ofSeconds(26))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.limitPremiumDialog).visibility)
        assertTrue(files.all { it.exists() })
        assertTrue(fragment.viewModel.selectedItems().isEmpty())
    }

    @Test
    fun duplicatePhotosWithoutStorageAccessEndOnNext() {
        // Overrides grantStorage for this test only; without access the screen reports no
        // duplicates, and its action button leads Home.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_IGNORED
        )
        val activity = open(FunctionConfig.DUPLICATE_PHOTOS)
        assertTrue(activity.screen is DuplicatePhotosFragment)
        idle(Duration.ofSeconds(61))
        assertEquals(app.getString(R.string.no_duplicates_found), activity.text(R.id.centerInfoMessage))

        // Next ends the function: the return flow leads Home.
        activity.findViewById<View>(R.id.generalActionBtn).performClick()
        waitUntil { activity.screen is HomeFragment }
    }

    @Test
    fun duplicateVideosRemovesTheSelectedCopy() {
        // The videos are plain text files; the same color number gives the same text, so files 0
        // and 1 are equal.
        val files = insertMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video.mp4") { f, color -> f.writeText("video $color") }
        val activity = open(FunctionConfig.DUPLICATE_VIDEOS)
        val fragment = activity.screen as DuplicateVideosFragment
        waitUntil(BACKGROUND) { fragment.viewModel.duplicateGroups.value != null }
        idle(Duration.ofSeconds(61))
        // The screen preselects one of the group's two files, and the action button then deletes
        // file 1 alone.
        assertEquals(
            "${app.getString(R.string.selected)}: 1 ${app.getString(R.string.of)} 2 ${app.getString(R.string.items)}",
            activity.text(R.id.foundItemsCount)
        )

        activity.findViewById<View>(R.id.actionBtn).performClick()
        waitUntil(BACKGROUND) { !files[1].exists() }
        idle(Duration.ofSeconds(26))
        assertTrue(files[0].exists() && files[2].exists())
        assertTrue(activity.text(R.id.freedSize).startsWith(app.getString(R.string.by_removing_duplicates_you_have_freed)))
        assertTrue(AppPreferenceKey.isCompleted(app, AppPreferenceKey.DUPLICATE_VIDEOS_TASK_TODAY_COMPLETED))
    }

    @Test
    fun duplicateVideosShowTheirResultsAgainAfterGoingBackToThem() {
        insertMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video.mp4") { f, color -> f.writeText("video $color") }
        val activity = open(FunctionConfig.DUPLICATE_VIDEOS)
        val fragment = activity.screen as DuplicateVideosFragment
        waitUntil(BACKGROUND) { fragment.viewModel.duplicateGroups.value != null }
        idle(Duration.ofSeconds(61))
        val results = activity.text(R.id.foundItemsCount)
        // Cont opens the function again on top, and this screen asks from below whether to stop:
        // stopping closes the new one and comes back here.
        activity.findViewById<View>(R.id.btnCont).performClick()
        // Waits for a second instance of the screen, not the one already held.
        waitUntil { activity.screen.let { it is DuplicateVideosFragment && it !== fragment } }
        idle(Duration.ofSeconds(1))
        // Binds the dialog's views from the activity's layout to reach its exit button.
        DialogOverlayBinding.bind(activity.findViewById(R.id.onAppBackStackedDialog)).btnExit.performClick()
        // The old fragment needs its view back, not just to be current, before its texts can be
        // read.
        waitUntil { activity.screen === fragment && fragment.view != null }
        idle()
        // The same text and the very same adapter object show that the earlier results were reused
        // rather than searched again.
        assertEquals(results, activity.text(R.id.foundItemsCount))
        assertSame(fragment.adapter, activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler).adapter)
    }

    @Test
    fun duplicateVideosSearchAgainAfterARotation() {
        insertMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video.mp4") { f, color -> f.writeText("video $color") }
        val activity = open(FunctionConfig.DUPLICATE_VIDEOS)
        idle(Duration.ofSeconds(10))
        // Recreates the activity 10 s into the search; the new instance comes from
        // ActivityTracker, because activity still refers to the old one.
        activity.recreate()
        idle()
        val recreated = ActivityTracker.activityRef!!.get() as MainActivity
        val fragment = recreated.screen as DuplicateVideosFragment
        // The recreated screen must build an adapter and attach it to the new recycler.
        waitUntil(BACKGROUND) { fragment.adapter != null }
        idle(Duration.ofSeconds(61))
        assertSame(fragment.adapter, recreated.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler).adapter)
    }

    @Test
    fun duplicateContactsMergeIntoTheChosenPrimary() {
        val contacts = Robolectric.setupContentProvider(FakeContacts::class.java, ContactsContract.AUTHORITY)
        // Raw contacts 1, 2 and 3, each its own contact. Ann and Anne share 111, so the phone card
        // lists one group; Bob matches no one.
        contacts.add("Ann", "111", "222")
        contacts.add("Anne", "111")
        contacts.add("Bob", "999")
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val activity = open(FunctionConfig.CONTACTS)
        val fragment = activity.screen as DuplicateContactsFragment
        waitUntil(BACKGROUND) { fragment.viewModel.progressState.value == true }
        idle(Duration.ofSeconds(26))

        val phoneCard = activity.findViewById<View>(R.id.telephony_duplicates)
        assertEquals("1", phoneCard.findViewById<TextView>(R.id.contactsTypeElements).text.toString())
        phoneCard.findViewById<View>(R.id.item_root).performClick()
        activity.findViewById<View>(R.id.actionBtn).performClick()
        idle(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.contBtn).performClick()
        idle(Duration.ofSeconds(1))
        // Anne, the second contact of the group, is chosen as the primary.
        val recycler = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.mergeSelectorDialogRecycler)
        // The dialog's recycler is measured and laid out by hand so that
        // findViewHolderForAdapterPosition finds view holders.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1000, 1000)
        // Position 1 is Anne, raw contact 2, so the merge should join raw 1 into contact 2.
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.findViewById<View>(R.id.mergeBtn).performClick()
        // A second tap while the dialog closes merges nothing more.
        activity.findViewById<View>(R.id.mergeBtn).performClick()
        // contactOf(1) becomes 2 only when FakeContacts.update gets raw 2 as the side kept and raw
        // 1 as the side joined.
        waitUntil(BACKGROUND) { contacts.contactOf(1) == 2L }
        idle(Duration.ofSeconds(26))

        // Contacts 2 and 3 remain. Contact 2 holds Ann's 111 and 222 and Anne's 111, which as a
        // set is 111 and 222; a second merge would have changed neither.
        assertEquals(listOf(2L, 3L), contacts.raws.map { it.contactId }.distinct().sorted())
        assertEquals(setOf("111", "222"), contacts.raws.filter { it.contactId == 2L }.flatMap { it.phones }.toSet())
        assertTrue(AppPreferenceKey.isCompleted(app, AppPreferenceKey.DUPLICATE_CONTACTS_TASK_TODAY_COMPLETED))
        // No phone group is left once the pair is merged.
        assertTrue(fragment.viewModel.phoneGroups.isEmpty())
    }

    /** MediaStore for the test: rows inserted through the resolver, read back by their path. */
    class FakeMedia : ContentProvider() {
        /**
         * Rows are kept per URI path, so images and videos stay in separate lists.
         */
        private val rows = HashMap<String, MutableList<String>>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            rows.getOrPut(uri.path!!) { ArrayList() } += values!!.getAsString(MediaStore.MediaColumns.DATA)
            return uri
        }
        /**
         * Projection, selection and order are ignored; a query returns every path inserted under
         * the same URI, in insert order.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { rows[uri.path].orEmpty().forEach { addRow(arrayOf(it)) } }
        override fun getType(uri: Uri): String? = null
        /**
         * Delete and update touch no row and report 0, so the rows outlive their files.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * The contacts provider for the test: one raw contact per contact until an aggregation
     * exception keeps two together, which joins the second into the first one's contact.
     */
    class FakeContacts : ContentProvider() {
        class Raw(val id: Long, var contactId: Long, val name: String, val phones: List<String>)
        val raws = ArrayList<Raw>()
        /**
         * Raw id and contact id are both the list size plus one, so the n-th contact added is raw
         * n in contact n.
         */
        fun add(name: String, vararg phones: String) = raws.add(Raw(raws.size + 1L, raws.size + 1L, name, phones.toList()))
        fun contactOf(rawId: Long) = raws.first { it.id == rawId }.contactId
        override fun onCreate() = true
        /**
         * Only these four paths answer; emails always come back empty and any other path gives
         * null.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor? =
            when (uri.path) {
                "/contacts" -> MatrixCursor(arrayOf("_id", "display_name", "photo_uri")).apply {
                    // Lists only raws that still lead their own contact, so a joined raw drops out
                    // of the list while its phones stay.
                    raws.filter { it.id == it.contactId }.forEach { addRow(arrayOf(it.id, it.name, null)) }
                }
                "/data/phones" -> MatrixCursor(arrayOf("contact_id", "data1")).apply {
                    // Phones are reported under each raw's current contact id, so after a merge
                    // the joined raw's numbers count for the contact kept.
                    raws.forEach { r -> r.phones.forEach { addRow(arrayOf(r.contactId, it)) } }
                }
                "/data/emails" -> MatrixCursor(arrayOf("contact_id", "data1"))
                "/raw_contacts" -> MatrixCursor(arrayOf("_id", "contact_id")).apply {
                    // Selection is ignored; raws are kept when their contact id, as a string, is
                    // among the arguments, and none match when args is null.
                    raws.filter { it.contactId.toString() in args.orEmpty() }.forEach { addRow(arrayOf(it.id, it.contactId)) }
                }
                else -> null
            }
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
            // Uri, selection and the exception type are ignored. Raw contact 1 of the values names
            // the contact to keep, raw contact 2 moves into it, and 1 is always returned.
            val keep = contactOf(values!!.getAsLong(ContactsContract.AggregationExceptions.RAW_CONTACT_ID1))
            raws.first { it.id == values.getAsLong(ContactsContract.AggregationExceptions.RAW_CONTACT_ID2) }.contactId = keep
            return 1
        }
        /**
         * Inserts store nothing and return null.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    }
}
