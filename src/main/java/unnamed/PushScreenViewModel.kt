/*
 * Keeps the landing screen's bound flag and sends the event that leaves the screen.
 */
package unnamed

/** The landing screen's view model. [bound] is set once its views were filled. */
class PushScreenViewModel(activityViewModel: ActivityViewModel) : BaseViewModel(activityViewModel) {
    @JvmField
    var bound = false

    /** The landing screen is left: back to Home. */
    fun done() {
        // single is true, so the landing screen is replaced rather than kept below; the empty map
        // carries no parameters.
        navigationEvents.post(ViewEvent(ScreenEventBase(emptyMap()), true))
    }
}
