/*
 * Groups a lock object, a pending flag and an untyped item list as shared public fields.
 */
package unnamed

import androidx.activity.ComponentActivity

class LockedQueue(owner: ComponentActivity.i, task: MainActionTask) {
    @JvmField
    val lock = Any()
    @JvmField
    var pendingFlag: Boolean = false
    @JvmField
    val items = ArrayList<Any?>()
}
