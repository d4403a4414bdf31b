/*
 * Lists permissions, and each entry pairs a description string resource with a short three-letter
 * code kept in the code field.
 */
package unnamed

import com.zenbevex.superapp.R

enum class SecurityPermission(
    val descriptionRes: Int,
    val code: String
) {
    NOTIFICATION(R.string.turn_on_notification_to_not_miss_important_security_suggestions, "ntf"),
    STORAGE(R.string.storage_access_permission_description, "afa"),
    ANDROID_DATA(R.string.android_data_folder_permission_description, "adf"),
    USAGE_STATISTICS(R.string.usage_statistics_permission_description, "ust"),
    CONTACTS(R.string._8magic_will_now_ask_you_to_access_contacts, "con")
}
