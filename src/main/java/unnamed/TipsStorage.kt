/*
 * Records a tip as seen by storing true under its key in INTERNAL_PREFERENCES; apply writes in the
 * background, and repeated calls change nothing.
 */
package unnamed

import android.content.Context

/** Remembers which tips the user has seen. */
object TipsStorage {
    fun markShown(context: Context, key: String) {
        context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean(key, true).apply()
    }
}
