/*
 * Lists the settings screen rows, each with an icon, title and description resource plus a click
 * action. All four properties are var, and enum entries are single shared instances, so a changed
 * action or resource stays in effect for every later reader of that entry.
 */
package unnamed

import com.zenbevex.superapp.R

enum class SettingsItem(
    var iconRes: Int,
    var titleRes: Int,
    var descriptionRes: Int,
    var action: () -> Unit,
) {
    /**
     * Each action starts as a no-op; SettingsFragment sets the rows' actions when it shows them.
     */
    SETUP(
        R.drawable.setup_is_not_complete,
        R.string.setup_is_not_complete_short,
        R.string.complete_the_installation_of_first_cleaner_for_better_results,
        {},
    ),
    GENERAL(
        R.drawable.general_icon,
        R.string.general,
        R.string.basic_app_settings_that_affect_the_entire_app,
        {},
    ),
    LANGUAGE(
        R.drawable.language_icon,
        R.string.language,
        R.string.choose_from_available_languages,
        {},
    ),
    PREMIUM(
        R.drawable.setting_premium_icon,
        R.string.premium,
        R.string.get_restore_access_to_premium_account,
        {},
    ),
    TRUSTED_LIST(
        R.drawable.trusted_list,
        R.string.trusted_list,
        R.string.managing_the_list_of_trusted_files_and_apps,
        {},
    ),
    /**
     * The description slot shows the app name string rather than a separate explanation.
     */
    APP_VERSION(
        R.drawable.app_version_icon,
        R.string.app_version,
        R.string.app_name,
        {},
    ),
    PRIVACY_POLICY(
        R.drawable.privacy_policy_icon,
        R.string.privacy_policy,
        R.string.responsibility_for_data_processing,
        {},
    ),
    TOS(
        R.drawable.settings_tos_icon,
        R.string.terms_of_use,
        R.string.terms_of_use_for_8super_app,
        {},
    ),
    SUPPORT(
        R.drawable.settings_support_icon,
        R.string.support,
        R.string.ask_for_help_ask_a_question_share_an_idea,
        {},
    ),

    /**
     * The four test rows below are ordinary entries like the rest, so they share the same no-op
     * default action until one is assigned.
     */
    ADD_TEST_JUNK(
        R.drawable.delete,
        R.string.add_test_junk,
        R.string.create_temporarily_folder_with_test_junk_files,
        {},
    ),

    REMOVE_TEST_JUNK(
        R.drawable.delete,
        R.string.delete_test_junk,
        R.string.delete_temporarily_folder_with_test_junk_files,
        {},
    ),

    /**
     * Unlike the other three test rows, this one uses the empty folder icon instead of the delete
     * icon.
     */
    ADD_TEST_SYSTEM(
        R.drawable.empty_folder_icon,
        R.string.add_test_system,
        R.string.create_temporarily_folder_with_test_system_files,
        {},
    ),

    REMOVE_TEST_SYSTEM(
        R.drawable.delete,
        R.string.delete_test_system,
        R.string.delete_temporarily_folder_with_test_system_files,
        {},
    ),
}
