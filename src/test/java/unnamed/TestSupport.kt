/*
 * Helpers the Robolectric tests share: launchApp starts MainActivity, screen reads the fragment in
 * the container, and waitUntil and idle drive the main looper. Tests launch, wait for a screen,
 * then call idle after each action so posted work runs before they assert.
 */
package unnamed

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts MainActivity from the launcher intent, with [extras], and runs the main looper. */
fun launchApp(vararg extras: Pair<String, Any>): MainActivity {
    val context = RuntimeEnvironment.getApplication()
    // A new run of the app: what an earlier test's run cached in memory is gone.
    AppPreferenceKey.INSTANCE.consentGiven = null
    AppPreferenceKey.INSTANCE.firstActivationTime = 0
    val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName(context, MainActivity::class.java.name)
    // Booleans stay Booleans; anything else, class names and JSON included, becomes a String
    // extra.
    extras.forEach { (key, value) ->
        when (value) {
            is Boolean -> intent.putExtra(key, value)
            else -> intent.putExtra(key, value.toString())
        }
    }
    // setup runs create, start and resume and makes the activity visible; idle then runs work
    // those steps posted.
    val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    idle()
    return activity
}

/** The screen on show. */
val MainActivity.screen: Fragment?
    get() = supportFragmentManager.findFragmentById(R.id.containerView)

/**
 * Runs the main looper until [condition] holds, letting work on the app's background threads
 * finish in between (it waits on them, never moves the looper's clock). Fails after [limit] rounds.
 */
fun waitUntil(limit: Int = 2_000, condition: () -> Boolean) {
    repeat(limit) {
        idle()
        if (condition()) return
        // The pause gives background threads time to work; 2000 rounds wait at least 20 seconds
        // before failing.
        Thread.sleep(10)
    }
    throw AssertionError("condition not reached")
}

/** Runs the main looper's due tasks; with [time] it first moves its clock on by that much. */
fun idle(time: Duration = Duration.ZERO) {
    val looper = shadowOf(Looper.getMainLooper())
    if (time.isZero) looper.idle() else looper.idleFor(time)
}
