/*
 * Holds the tips screen's load and permission flags and maps the shared event stream to screen
 * events. handleAction posts a navigation command that resets the router to a single new screen.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The personalized tips' state. [state] turns the stop dialog's answer into the screen's event:
 * stopping (ViewStateDone) is the action that leaves the tips for Home.
 */
class TipsViewModel(activityViewModel: ActivityViewModel) : BaseViewModel(activityViewModel) {
    @JvmField var loaded = false
    @JvmField var awaitingPermission = false

    /**
     * Every event other than ViewStateDone maps to Idle.
     */
    val state: Flow<Event> = events.map { if (it == MemoryEvent.ViewStateDone) Event.Action else Event.Idle }

    /** Leaves the tips: Home becomes the only screen. */
    fun handleAction() {
        navigationEvents.post(ViewEvent(ActivityCommand { it.router.reset(ViewEvent(ScreenEventBase(emptyMap()), true)) }, true))
    }
}
