/*
 * Defines the dangerous-apps categories with their texts and analytics id, plus the scan state of
 * each category. Each constant is a process-wide singleton. apps, isReviewed and expanded are
 * therefore shared by every screen that reads them, and they last until they are overwritten.
 */
package unnamed

import com.zenbevex.superapp.R

/**
 * The dangerous-apps screen's categories, in the order the screen's hints switch on. [apps] are
 * the installed apps the scan put in the category ([DangerousAppsViewModel.publishDataset]); [id]
 * names the category in analytics.
 */
enum class ScanCategory(@JvmField val titleRes: Int, @JvmField val descriptionRes: Int, @JvmField val id: String) {
    DANGEROUS_APPS(R.string.dangerous_apps, R.string.they_are_not_what_they_seem_to_be_they_can_affect, "dangerous"),
    CAMERA(R.string.camera, R.string.apps_that_can_use_the_camera, "camera"),
    LOCATION(R.string.location, R.string.apps_that_can_track_your_location, "location"),
    CONTACTS(R.string.contacts, R.string.apps_that_have_access_to_your_contacts, "contacts"),
    MESSAGES(R.string.messages, R.string.apps_that_can_read_and_send_messages, "messages"),
    MICROPHONE(R.string.microphone, R.string.apps_that_can_listen_via_microphone, "microphone"),
    OTHER(R.string.other, R.string.apps_that_have_other_important_permissions, "other");

    @JvmField var apps: List<AppInfo> = emptyList()
    @JvmField var isReviewed = false
    @JvmField var expanded = false

    /** Only the dangerous apps offer "delete all"; the other categories go on with Next. */
    val collapsible: Boolean get() = this == DANGEROUS_APPS

    companion object {
        @JvmStatic
        fun all(context: android.content.Context): List<ScanCategory> = values().toList()
    }
}
