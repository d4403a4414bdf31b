/*
 * Runs the fragment's createAdapter step as a suspending call.
 */
package unnamed

internal suspend fun DuplicateContactsFragment.onCreateViewCoroutine() {
    createAdapter()
}
