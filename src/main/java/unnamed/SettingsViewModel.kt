/*
 * Turns three settings taps into commands that run against the MainActivity. Each command is
 * wrapped as an ActivityCommand in a ViewEvent and posted on the shared navigation events, so
 * nothing here touches the activity directly.
 */
package unnamed

import com.zenbevex.superapp.presentation.activity.MainActivity
import unnamed.SettingsFragment.Companion.openLink

/** Settings' actions that leave the screen: the trusted list, the store's subscriptions, support mail. */
class SettingsViewModel(navigationEvents: ActivityViewModel) : BaseViewModel(navigationEvents) {

    /** Opens the trusted list screen (by class name, as the activity opens screens by name). */
    fun updateTrustedSitesList() = onActivity {
        // Goes through the activity's navigation view model, with the fragment's class name as the
        // screen key.
        it.getNavigationViewModel().events.send(NavigationViewModel.Event.Navigate(TRUSTED_LIST_SCREEN))
    }

    fun manageSubscription() = onActivity { it.openLink(AppPreferenceKey.SUBSCRIPTION_MANAGEMENT_LINK.key) }

    /** Opens the mail app with the support address. */
    fun contactSupport() = onActivity { it.openLink(AppPreferenceKey.MAIL_LINK.key) }

    private fun onActivity(command: (MainActivity) -> Unit) {
        navigationEvents.post(ViewEvent(ActivityCommand(command), false))
    }

    companion object {
        /**
         * Must equal the fragment's fully qualified class name. Because it is a string, a rename
         * or package move is not caught when compiling.
         */
        const val TRUSTED_LIST_SCREEN = "com.zenbevex.superapp.presentation.fragments.trusted.TrustedListFragment"
    }
}
