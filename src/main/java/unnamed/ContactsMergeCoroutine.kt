/*
 * Merges one duplicate group, adjusts counters on success, and resumes the countdown unless
 * mergeHandled is set.
 */
package unnamed

import android.content.ContentResolver
import com.zenbevex.superapp.presentation.fragments.duplicates.contacts.adapter.model.ContactsListModel

internal suspend fun DuplicateContactsFragment.contactsMergeCoroutine(
    item: ContactsListModel,
    resolver: ContentResolver
) {
    val contacts = item.contacts
    val wasMerged = viewModel.mergeGroup(item, resolver)
    if (wasMerged) {
        // A merged group of 3 lowers mergedCount by 2 and raises addedCount by 3.
        viewModel.mergedCount -= contacts.size - 1
        viewModel.addedCount += contacts.size
    }
    if (!mergeHandled) {
        countdownTimer?.resume()
    }
}
