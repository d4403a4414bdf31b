/*
 * Two plain flags on Home's view model, exposed as @JvmField so Java code reads and writes them
 * directly as fields.
 */
package unnamed

/**
 * Home's state across its views. [refreshOnResume] asks the next resume to reload the informers;
 * [notificationRequested] marks a notification request made from Home's hint.
 */
class HomeViewModel(activityViewModel: ActivityViewModel) : BaseViewModel(activityViewModel) {
    @JvmField
    var refreshOnResume = false

    @JvmField
    var notificationRequested = false
}
