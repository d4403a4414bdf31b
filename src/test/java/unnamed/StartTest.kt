/*
 * Checks that a launcher start with no extras, after launchApp clears the cached consent and
 * activation time, shows WelcomeFragment with its animation and button views.
 */
package unnamed

import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstRunStartsAtTheWelcomeScreen() {
        val activity = launchApp()
        waitUntil { activity.screen is WelcomeFragment }
        assertNotNull(activity.findViewById<LottieAnimationView>(R.id.animation))
        assertNotNull(activity.findViewById<LinearLayout>(R.id.button))
    }
}
