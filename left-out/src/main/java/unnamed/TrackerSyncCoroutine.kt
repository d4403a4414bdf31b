/*
 * Suspending extension on Room's InvalidationTracker that only calls its member a.
 */
package unnamed

import androidx.room.InvalidationTracker

internal suspend fun InvalidationTracker.syncClosure() {
    a()
}
