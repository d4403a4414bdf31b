/*
 * Registers a MergeCompleteListener on mainActivity when the weak reference and mainActivity are
 * non-null.
 */
package unnamed

import java.lang.ref.WeakReference

internal suspend fun DuplicateContactsFragment.showAnimationCoroutine(
    reference: WeakReference<DuplicateContactsFragment>,
    searchCleanerId: Int
) {
    reference.get()?.mainActivity?.addCompletionCallback(MergeCompleteListener(this, reference, searchCleanerId))
}
