/*
 * Chooses where the splash leads, based on the stored consent flag. Also holds the loading flag
 * that the splash checks before leaving.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModel

class SplashViewModel : ViewModel() {

    /** True while the splash waits for an answer (such as a permission request). */
    @JvmField
    var isLoading = true

    class NavigationTarget(@JvmField val destination: FragmentCreator)

    /** Home for a user who has given consent, else the onboarding. */
    fun target(context: Context): NavigationTarget =
        if (AppPreferenceKey.INSTANCE.isConsentGiven(context)) {
            /**
             * Home is an empty-parameter ScreenEventBase, the same event StartingSetupViewModel
             * posts.
             */
            NavigationTarget(ScreenEventBase(emptyMap()))
        } else {
            NavigationTarget(WelcomeScreen())
        }

    /** The onboarding's first screen. */
    class WelcomeScreen : FragmentCreator {
        /**
         * The factory is ignored, and a new WelcomeFragment is built each time.
         */
        override fun instantiate(factory: FragmentFactory) = WelcomeFragment()
    }
}
