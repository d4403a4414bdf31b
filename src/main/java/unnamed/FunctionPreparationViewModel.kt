/*
 * Forwards the screen's back action to BaseViewModel's navigateBack and holds no state of its own.
 */
package unnamed

/** The preparation screen's view model: back leaves to the previous screen. */
class FunctionPreparationViewModel(activityViewModel: ActivityViewModel) : BaseViewModel(activityViewModel) {
    fun navigateBack(fragment: BaseFragment) {
        navigateBack()
    }
}
