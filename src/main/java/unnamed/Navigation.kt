/*
 * Carries navigation from the view models to the activity without the view models holding the
 * activity. They post ViewEvents, screen events or screen names into channels and flows, and the
 * activity collects them. A ViewEvent's result is typed Any, so it can be a FragmentCreator, a
 * GoToFragment or any other marker object.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.zenbevex.superapp.presentation.activity.MainActivity
import androidx.fragment.app.FragmentFactory
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow

/** A screen destination: builds the fragment that the activity shows in R.id.containerView. */
fun interface FragmentCreator {
    fun instantiate(factory: FragmentFactory): Fragment
}

/**
 * One navigation or screen event. [result] is what to open: a [FragmentCreator] or a
 * [GoToFragment]. [single] replaces the current screen instead of stacking on it.
 */
class ViewEvent(@JvmField val result: Any, @JvmField val single: Boolean = true)

/** Opens a fragment that is already made. */
class GoToFragment(@JvmField val destination: Fragment) : FragmentCreator {
    /**
     * The factory is ignored and the same fragment instance is returned on every call.
     */
    override fun instantiate(factory: FragmentFactory): Fragment = destination
}

/** Work that needs the activity, posted by a view model (which has none). */
fun interface ActivityCommand {
    fun run(activity: MainActivity)
}

/** Goes one screen back. */
class NavigateBack

/**
 * The event bus between the view models and the activity. [post] delivers an event once;
 * [postSticky] keeps the last one and hands it to every new collector too.
 */
class ActivityViewModel {
    /**
     * Unlimited capacity means trySend never fails for lack of space; each event is received only
     * once, by one collector.
     */
    private val single = Channel<ViewEvent>(Channel.UNLIMITED)

    /** The screen events of [BaseViewModel.events], shared by the screens' view models. */
    val screenEvents = MutableSharedFlow<BaseViewModel.MemoryEvent>(extraBufferCapacity = 16)
    /**
     * Holds only the newest sticky event: a second postSticky before collection replaces the
     * first.
     */
    private val sticky = MutableStateFlow<ViewEvent?>(null)

    /**
     * A new collector first gets the current sticky event, if any, and then the one-shot events;
     * the sticky one is redelivered to each collector until consumeSticky clears it.
     */
    val events: Flow<ViewEvent> = merge(sticky.filterNotNull(), single.receiveAsFlow())

    fun post(event: ViewEvent) {
        single.trySend(event)
    }

    fun postSticky(event: ViewEvent) {
        sticky.value = event
    }

    /** Drops the sticky event once it has been shown. */
    fun consumeSticky(event: ViewEvent) {
        // Clears only if the value is still this exact event, so a newer sticky event posted
        // meanwhile is kept.
        sticky.compareAndSet(event, null)
    }
}

/** The name of the screen on show, and requests to show a screen by its class name. */
class NavigationViewModel {
    @JvmField
    var currentScreen: String? = null

    @JvmField
    val events = Events()

    /** Queues the requests until the activity takes them. */
    class Events {
        // Unlimited, so send never drops a request; requests wait in order until the activity
        // collects them, and each is taken once.
        private val channel = Channel<Event>(Channel.UNLIMITED)

        fun send(event: Event) {
            channel.trySend(event)
        }

        fun receiveAsFlow(): Flow<Event> = channel.receiveAsFlow()
    }

    sealed class Event {
        class Navigate(@JvmField val screen: String) : Event()
    }
}
