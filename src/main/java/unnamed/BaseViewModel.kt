/*
 * Gives each screen's view model the activity's navigation bus and shared event flow, plus two
 * helpers: navigateBack posts a back event, and onFeatureFinished stores a first-function flag and
 * reports the result.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Base of the screens' view models. [navigationEvents] is the activity's event bus: a view model
 * opens another screen with navigationEvents.post(ViewEvent(destination, true)). [events] carries
 * the screen events: the activity's stop dialog answers with UiEventTypeB (go on) or
 * ViewStateDone (stop), and view models report their own loading states through it. Only the
 * screen on show collects it.
 */
open class BaseViewModel(@JvmField val navigationEvents: ActivityViewModel) : ViewModel() {

    /**
     * Not a flow of its own: every view model built on the same ActivityViewModel emits into and
     * reads the one screenEvents flow.
     */
    @JvmField
    val events: MutableSharedFlow<MemoryEvent> = navigationEvents.screenEvents

    fun navigateBack() {
        navigationEvents.post(ViewEvent(NavigateBack(), true))
    }

    /**
     * A function has reached its result: the first finished function is remembered (Home stops
     * showing the first-run hints) and the result is reported.
     */
    fun onFeatureFinished(fragment: BaseFragment, function: FunctionConfig) {
        // Written to the INTERNAL_PREFERENCES file. apply saves to disk in the background while
        // the in-memory value changes at once, and calling again only writes true again.
        fragment.getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean(AppPreferenceKey.IS_FIRST_FUNC_ACTIVATED.key, true).apply()
        // The function's name goes into the event's extra properties under the key "function".
        fragment.trackProgress("function_finished", additionalProps = mapOf("function" to function.name))
    }

    sealed class MemoryEvent {
        /** The user chose to go on: the screen resumes its work. */
        object UiEventTypeB : MemoryEvent()
        /** The user chose to stop, or the work is done: the screen resets. */
        object ViewStateDone : MemoryEvent()
        object StartLoading : MemoryEvent()
        object Loading : MemoryEvent()
        object Done : MemoryEvent()
        object Resumed : MemoryEvent()
        object ViewStateUpdated : MemoryEvent()
    }

    sealed class Event {
        object Idle : Event()
        object Action : Event()
    }
}
