/*
 * Supplies the FragmentCreator destinations that the activity's router opens, plus two
 * MainActivity entry points that pick one from a notification or a launcher shortcut. Home and the
 * landing screen are constructed directly. Screens of other areas are made by class name through
 * the factory and receive their params only if they are BaseFragments.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.google.gson.Gson
import com.zenbevex.superapp.presentation.activity.MainActivity
import com.zenbevex.superapp.presentation.app.App

/** Makes the fragment [className] (a screen of another area) and hands it [params]. */
private fun FragmentFactory.screen(className: String, params: Map<String, Any?>): Fragment =
    instantiate(App.getAppContext().classLoader, className).also { (it as? BaseFragment)?.setParams(params) }

/** Home, the default screen. */
class ScreenEventBase(private val params: Map<String, Any?>) : FragmentCreator {
    override fun instantiate(factory: FragmentFactory): Fragment = HomeFragment().also { it.setParams(params) }
}

/** Home, when a shortcut names no screen. */
class ScreenEventEmpty(private val open: Map<String, Any?>) : FragmentCreator {
    /**
     * Builds the same HomeFragment as ScreenEventBase; the two differ only in which caller uses
     * them.
     */
    override fun instantiate(factory: FragmentFactory): Fragment = HomeFragment().apply { setParams(open) }
}

/** The personalized tips of the quick scan. */
class TipsScreenEvent(val position: Int) : FragmentCreator {
    override fun instantiate(factory: FragmentFactory): Fragment = factory.screen("unnamed.PersonalizedTipsFragment", emptyMap())
}

/** A new scan (widget, "scan" shortcut): the quick scan with its tips. */
class MapHandler(private val params: Map<String, Any?>) : FragmentCreator {
    /**
     * The params pass unchanged to the fragment made from the quick scan class name.
     */
    override fun instantiate(factory: FragmentFactory): Fragment = factory.screen("unnamed.QuickScanFragment", params)
}

/** The push / shortcut landing screen; params hold PUSH_SCREEN_TYPE and entry_source. */
class ScreenEventWithSource(private val params: Map<String, Any?>) : FragmentCreator {
    override fun instantiate(factory: FragmentFactory): Fragment {
        // The checklist shows the tasks done so far, also when a function returns here.
        ScreenType.load()
        return PushScreenFragment().also { it.setParams(params) }
    }
}

/** The splash, for a first run that waits for its traffic. */
class EmptyResultHandler : FragmentCreator {
    override fun instantiate(factory: FragmentFactory): Fragment = SplashFragment()
}

/** Opens the landing screen of the tapped trigger notification ([json] is its PushData). */
fun MainActivity.openTriggerNotification(json: String?) {
    // Malformed JSON makes Gson throw, and runCatching turns that into null. An action that no
    // ScreenType names then leaves type null, and Home opens instead.
    val push = runCatching { Gson().fromJson(json, PushData::class.java) }.getOrNull()
    val type = ScreenType.entries.find { it.actionName == push?.action?.action }
    // The raw JSON string is passed on under CLICKED_TRIGGER_NOTIFICATION, together with the
    // matched type and entry_source push.
    router.reset(
        ViewEvent(
            if (type == null) ScreenEventBase(emptyMap())
            else ScreenEventWithSource(mapOf("PUSH_SCREEN_TYPE" to type, "CLICKED_TRIGGER_NOTIFICATION" to json, "entry_source" to "push")),
            true
        )
    )
}

/** Opens the landing screen of the launcher shortcut [name]. */
fun MainActivity.openShortcut(name: String) {
    // Matches the shortcut name exactly. A name that no ScreenType carries opens Home through
    // ScreenEventEmpty with empty params.
    val type = ScreenType.entries.find { it.shortcutName == name }
    router.reset(
        ViewEvent(
            if (type == null) ScreenEventEmpty(emptyMap())
            else ScreenEventWithSource(mapOf("PUSH_SCREEN_TYPE" to type, "START_FROM_SHORTCUT" to name, "entry_source" to "shortcut")),
            true
        )
    )
}
