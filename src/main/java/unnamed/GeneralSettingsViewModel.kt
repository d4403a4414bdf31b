package unnamed

/** General settings' view model: the screen keeps its settings in the preferences itself. */
class GeneralSettingsViewModel(navigationEvents: ActivityViewModel) : BaseViewModel(navigationEvents)
