/*
 * Ends the setup wizard by posting Home on the shared navigation events.
 */
package unnamed

/** The onboarding's setup wizard: when it ends, the app goes Home. */
class StartingSetupViewModel(activityViewModel: ActivityViewModel) : BaseViewModel(activityViewModel) {
    fun home() {
        navigationEvents.post(ViewEvent(ScreenEventBase(emptyMap()), true))
    }
}
