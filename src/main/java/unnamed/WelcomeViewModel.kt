/*
 * Built on the activity view model held by the App instance, which it hands to BaseViewModel.
 */
package unnamed

import com.zenbevex.superapp.presentation.app.App

/** Welcome: Start gives the user's consent (later launches open Home) and opens the Start screen. */
class WelcomeViewModel : BaseViewModel((App.getAppContext() as App).activityViewModel) {
    fun onStartButtonClicked() {
        AppPreferenceKey.INSTANCE.setConsentGiven(App.getAppContext())
        // Consent is saved before the navigation event is posted.
        navigationEvents.post(ViewEvent(ErrorThrowingFactory(), true))
    }
}
