/*
 * Turns each content change notification, ignoring its URI and self-change flag, into a Unit
 * posted to the channel.
 */
package unnamed

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler

class FileChangeObserver(
    @JvmField val channel: ChangeChannel,
    handler: Handler
) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        channel.post(Unit)
    }
}
