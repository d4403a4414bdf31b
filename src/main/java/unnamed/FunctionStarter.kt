/*
 * Builds the navigation for one function and hands it to the activity's router. start either wraps
 * the preparation screen, marking that its next step is the function itself, or instantiates the
 * function's fragment by class name.
 */
package unnamed

import android.util.Log
import com.zenbevex.superapp.presentation.activity.MainActivity

/**
 * Opens a function: first its preparation screen, which then starts the function's own screen
 * with [startFromNext]. [entrySource] and [params] are handed to both screens.
 */
class FunctionStarter @JvmOverloads constructor(
    val functionConfig: FunctionConfig,
    val mainActivity: MainActivity? = null,
    val entrySource: String? = null,
    val startFromNext: Boolean = false,
    val params: Map<String, Any?>? = null,
) {
    /** The functions that Home shows as buttons, in their order. */
    enum class DetailedFunction(val function: FunctionConfig) {
        JUNK(FunctionConfig.JUNK),
        SYSTEM(FunctionConfig.SYSTEM),
        DUPLICATE_PHOTOS(FunctionConfig.DUPLICATE_PHOTOS),
        DUPLICATE_VIDEOS(FunctionConfig.DUPLICATE_VIDEOS),
        SCREENSHOTS(FunctionConfig.SCREENSHOTS),
        BIG_FILES(FunctionConfig.BIG_FILES),
        APPS_MANAGER(FunctionConfig.APPS_MANAGER),
        MEMORY_ANALYSIS(FunctionConfig.MEMORY_ANALYSIS),
        CONTACTS(FunctionConfig.CONTACTS),
        DANGEROUS_APPS(FunctionConfig.DANGEROUS_APPS),
    }

    fun start() {
        // With no activity there is no router, so start returns without logging anything.
        val activity = mainActivity ?: return
        val screen = functionConfig.screen
        if (screen == null) {
            Log.w("FunctionStarter", "${functionConfig.name} has no screen")
            return
        }
        // Copying params leaves the caller's map unchanged while entry_source and the preparation
        // keys are added. A null params gives an empty copy.
        val args = HashMap<String, Any?>(params.orEmpty())
        entrySource?.let { args["entry_source"] = it }
        val creator = if (startFromNext) {
            FragmentCreator { factory ->
                factory.instantiate(activity.classLoader, screen).also { (it as? BaseFragment)?.setParams(args) }
            }
        } else {
            // Example: JUNK started with entrySource "home" and no params hands
            // ScanPreparationFragment a map of entry_source=home, FUNCTION_CONFIG=JUNK and
            // start_from_next=true, and getByExtraId can read the name back from it.
            args[FunctionConfig.EXTRA_ID] = functionConfig.name
            args["start_from_next"] = true
            FragmentCreator { ScanPreparationFragment().apply { setParams(args) } }
        }
        activity.router.navigate(ViewEvent(creator, true))
    }
}
