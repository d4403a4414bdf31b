package unnamed

import kotlinx.coroutines.coroutineScope

/**
 * The task called in resume method of homeFragment
 */
class ResumeTask(private val fragment: HomeFragment) {


    /**
     * Runs only the second loading step; safeContext needs an attached fragment.
     */
    suspend fun step() {
        val ctx = fragment.getSafeContext()
        coroutineScope { HomeInformersSetup(fragment, ctx).setupInformers() }
    }
}
