/*
 * Robolectric tests that drive the main activity as a returning user and check Home's function
 * buttons and the preparation screen they open, a notification payload opening the landing screen,
 * that screen after recreation, the sale informer leading to the paywall, and the rate dialog's
 * conditions. Each test runs after the @Before hook has cleared the first-launch flag. It may seed
 * more preference keys before launchApp, then waits for the screen state it asserts. home() is the
 * shared way in: it launches and returns only once Home has built its buttons.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * Being a getter, each use fetches the preferences from the current test's application instead
     * of keeping an instance from an earlier test.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)

    /** A returning user: consent was given on an earlier run. */
    @Before
    fun returningUser() {
        // Runs before every test, so each launch in this class starts with the flag already false.
        prefs.edit().putBoolean("IS_FIRST_LAUNCH", false).apply()
    }

    private fun home(): MainActivity {
        val activity = launchApp()
        // Elvis binds tighter than the comparison, so a missing fragment or binding counts as 0
        // and the wait goes on instead of throwing.
        waitUntil { (activity.screen as? HomeFragment)?.binding?.funcButtonsContainer?.childCount ?: 0 > 0 }
        return activity
    }

    /**
     * Reads each child's R.id.title text in container order; a child without that view makes the
     * call throw.
     */
    private fun titles(container: LinearLayout) =
        (0 until container.childCount).map { container.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }

    @Test
    fun homeShowsTheFunctionButtonsAndOpensOneThroughThePreparationScreen() {
        val activity = home()
        val container = (activity.screen as HomeFragment).binding!!.funcButtonsContainer
        // The buttons follow the functions' order: Junk comes first, Trash last.
        assertEquals(activity.getString(R.string.func_junk), titles(container).first())
        assertEquals(activity.getString(R.string.func_trash), titles(container).last())
        val fm = activity.supportFragmentManager
        val shown = mutableListOf<String>()
        // Registered only after Home is up, so only fragments created from the click onward are
        // recorded; false keeps child fragments of those screens out of the list.
        fm.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                shown += f.javaClass.name
            }
        }, false)
        // The last button is Trash, as the assertion above showed.
        container.getChildAt(container.childCount - 1).performClick()
        waitUntil { activity.screen?.javaClass?.name == FunctionConfig.TRASH.screen }
        // The preparation screen came first and left the back stack: back returns to Home.
        assertEquals(listOf(ScanPreparationFragment::class.java.name, FunctionConfig.TRASH.screen), shown.distinct())
        // Exactly one entry means a single pop must land back on Home.
        assertEquals(1, fm.backStackEntryCount)
        fm.popBackStack()
        waitUntil { activity.screen is HomeFragment }
    }

    @Test
    fun aPushIntentOpensTheLandingScreenWithItsItems() {
        // Set before launch; the expected 25% below equals one of the four items.
        prefs.edit().putBoolean(AppPreferenceKey.JUNK_TASK_TODAY_COMPLETED.key, true).apply()
        // The payload travels as Gson JSON in the launch extra, with one string resource filling
        // all three text slots.
        val push = PushData("charging_memory", "memory", "general", PushAction.MEMORY, R.string.func_junk, R.string.func_junk, R.string.func_junk)
        val activity = launchApp("CLICKED_TRIGGER_NOTIFICATION" to Gson().toJson(push))
        waitUntil { activity.screen is PushScreenFragment }
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        // The screen can be current before its list is filled, so the count is awaited on its own.
        waitUntil { recycler.adapter?.itemCount == 4 }
        assertEquals("25%", activity.findViewById<TextView>(R.id.progressText).text.toString())
        // The first unchecked item heads the screen.
        assertEquals(activity.getString(R.string.func_system), activity.findViewById<TextView>(R.id.title).text.toString())
        // The first row shows its check mark while the title names another item.
        assertEquals(View.VISIBLE, recycler.getChildAt(0).findViewById<View>(R.id.check).visibility)
    }

    @Test
    fun theLandingScreenIsSetUpAgainWhenTheActivityIsRecreated() {
        val push = PushData("charging_memory", "memory", "general", PushAction.MEMORY, R.string.func_junk, R.string.func_junk, R.string.func_junk)
        val activity = launchApp("CLICKED_TRIGGER_NOTIFICATION" to Gson().toJson(push))
        waitUntil { activity.findViewById<RecyclerView>(R.id.recycler)?.adapter?.itemCount == 4 }
        // A rotation: the screen's view model survives, its view is new.
        activity.recreate()
        // recreate() replaces the instance, so the old reference is stale; the new one comes from
        // ActivityTracker after idling.
        idle()
        val recreated = ActivityTracker.activityRef!!.get() as MainActivity
        waitUntil { (recreated.screen as? PushScreenFragment)?.view != null }
        // The expected count comes from the fragment's own screenType data, not a fixed 4.
        val items = (recreated.screen as PushScreenFragment).screenType.data.items
        assertEquals(items.size, recreated.findViewById<RecyclerView>(R.id.recycler).adapter?.itemCount)
        assertEquals(recreated.getString(items.first().titleRes), recreated.findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun aFreeUserSeesTheSaleInformerAndItOpensThePaywall() {
        val activity = home()
        val recycler = (activity.screen as HomeFragment).binding!!.informersRecycler
        val sale = activity.getString(R.string.informer_premium_sale)
        // Only attached children are searched, so a card outside the laid-out area would not be
        // found.
        fun saleCard() = (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.title).text.toString() == sale }
        waitUntil { saleCard() != null }
        // The regular premium informer must be absent while the sale card shows.
        assertEquals(0, (0 until recycler.childCount).count {
            recycler.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() == activity.getString(R.string.informer_premium)
        })
        saleCard()!!.performClick()
        waitUntil { activity.screen is PayWallFragment }
    }

    /**
     * First activation two days back (2 × 86,400,000 ms), one cleaning, first function used; all
     * written before home() launches.
     */
    private fun rateConditions() {
        prefs.edit()
            .putLong(AppPreferenceKey.FIRST_ACTIVATION.key, System.currentTimeMillis() - 2 * 86_400_000L)
            .putInt(AppPreferenceKey.EVERY_CLEANINGS_COUNT.key, 1)
            .putBoolean(AppPreferenceKey.IS_FIRST_FUNC_ACTIVATED.key, true)
            .apply()
    }

    @Test
    fun theRateDialogShowsWhenItsConditionsHoldAndLaterClosesIt() {
        rateConditions()
        val activity = home()
        idle(Duration.ofMillis(600))
        val dialog = activity.binding.rateDialog
        assertEquals(View.VISIBLE, dialog.root.visibility)
        // The default is 1, so reading 2 means a value of 2 was stored when the dialog showed; the
        // hidden case below still reads 1.
        assertEquals(2, prefs.getInt(AppPreferenceKey.RATING_DIALOG_SHOW_ATTEMPTS_KEY.key, 1))

        // Stars below five lead to the feedback form instead of the review.
        dialog.ratingBar.rating = 3f
        dialog.rateBtn.performClick()
        assertEquals(View.VISIBLE, dialog.ratingFeedBackScreen.visibility)
        dialog.laterFeedBackBtn.performClick()
        idle(Duration.ofMillis(600))
        assertEquals(View.GONE, dialog.root.visibility)
    }

    @Test
    fun theRateDialogStaysHiddenWithoutACleaning() {
        rateConditions()
        // Only the cleaning count is overridden, so zero cleanings alone must keep the dialog
        // hidden.
        prefs.edit().putInt(AppPreferenceKey.EVERY_CLEANINGS_COUNT.key, 0).apply()
        val activity = home()
        idle(Duration.ofMillis(600))
        assertEquals(View.GONE, activity.binding.rateDialog.root.visibility)
        // 1 here is either the default or an unchanged stored value: no attempt was counted.
        assertEquals(1, prefs.getInt(AppPreferenceKey.RATING_DIALOG_SHOW_ATTEMPTS_KEY.key, 1))
    }
}
