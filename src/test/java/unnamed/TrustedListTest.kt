/*
 * Robolectric tests of the trusted list reached through Settings. One test seeds an entry with
 * TrustedItem.save, checks it is listed, then removes it through the confirm dialog and checks
 * both the adapter and TrustedItem.load. The other opens the list, goes back and opens it again.
 * openTrustedList finds the Settings row by its visible text, collected from nested views by
 * texts, and waits for each screen before touching it.
 */
package unnamed

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.fragments.trusted.TrustedListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class TrustedListTest {

    @Test
    fun trustedItemIsShownAndUntrustingRemovesItFromListAndStorage() {
        val context = RuntimeEnvironment.getApplication()
        // Stored before the app launches; the first row's text must begin with this name.
        TrustedItem.save(context, listOf(TrustedItem("a.log", "/sdcard/Download", "TRUSTED_FILE")))
        val activity = launchApp()
        // Settings asks whether the app manages the external storage, which needs a volume.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("external")
        // Settings ▸ Trusted list
        activity.findViewById<View>(R.id.settings).performClick()
        openTrustedList(activity)
        val view = activity.screen!!.requireView()
        val list = view.findViewById<RecyclerView>(R.id.recycler)
        // Measured and laid out by hand so the recycler has child views to read and click;
        // getChildAt(0) relies on it.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(View.GONE, view.findViewById<View>(R.id.emptyListBg).visibility)
        assertTrue((list.getChildAt(0) as TextView).text.startsWith("a.log"))

        // The row is selected first, then the remove action, then the newest AlertDialog's
        // positive button confirms.
        list.getChildAt(0).performClick()
        view.findViewById<View>(R.id.removeFromProtected).performClick()
        idle()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(0, list.adapter!!.itemCount)
        // Removal must reach storage, not just the adapter.
        assertTrue(TrustedItem.load(context).isEmpty())
    }

    @Test
    fun theTrustedListOpensAgainAfterGoingBackToSettings() {
        val activity = launchApp()
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("external")
        activity.findViewById<View>(R.id.settings).performClick()
        openTrustedList(activity)
        // This test has no asserts: it passes if both waits in the helper succeed, the second
        // after returning to Settings.
        activity.onBackPressedDispatcher.onBackPressed()
        openTrustedList(activity)
    }

    /** Taps Settings' Trusted list row and waits for its screen. */
    private fun openTrustedList(activity: com.zenbevex.superapp.presentation.activity.MainActivity) {
        waitUntil { (activity.screen as? SettingsFragment)?.view != null }
        val rows = activity.findViewById<LinearLayout>(R.id.settingButtonsContainer)
        // first() throws if no row holds the trusted_list text anywhere in its nested views.
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { v ->
            (v as? android.view.ViewGroup)?.let { g -> texts(g).contains(activity.getString(R.string.trusted_list)) } == true
        }
        row.performClick()
        waitUntil { (activity.screen as? TrustedListFragment)?.view != null }
    }

    /**
     * Depth-first collection of TextView texts; a TextView is not searched further, and other leaf
     * views add nothing.
     */
    private fun texts(g: android.view.ViewGroup): List<String> = (0 until g.childCount).flatMap {
        when (val c = g.getChildAt(it)) {
            is TextView -> listOf(c.text.toString())
            is android.view.ViewGroup -> texts(c)
            else -> emptyList()
        }
    }
}
