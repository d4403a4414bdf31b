/*
 * Names the paywall as a navigation destination and gives fragments a one-call way to open it
 * through the activity's router.
 */
package unnamed

import androidx.fragment.app.FragmentFactory

/** The paywall destination, posted by the screens' premium buttons as ViewEvent(PremiumScreen(), true). */
class PremiumScreen : FragmentCreator {
    override fun instantiate(factory: FragmentFactory) = PayWallFragment()
}

/** Opens the paywall (Settings' premium button). */
fun BaseFragment.loadPremiumView(fromPremiumScanDialog: Boolean) {
    // Does nothing if the fragment has no MainActivity or the router is null.
    getMainActivity()?.router?.navigate(ViewEvent(PremiumScreen(), true))
}
