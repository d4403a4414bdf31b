/*
 * Adds an interactivity flag and a back-handling method that returns a Boolean to the base action
 * handler.
 */
package unnamed

interface ScreenActionHandler : BaseActionHandler {
    val isInteractive: Boolean
    fun handleBack(): Boolean
}
