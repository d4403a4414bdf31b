/*
 * Switches one view between shown and gone.
 */
package unnamed

import android.view.View

object Animations {
    /** Opens a details panel when it is closed and closes it when it is open. */
    @JvmStatic
    fun toggle(view: View) {
        // INVISIBLE counts as not visible, so it also becomes VISIBLE.
        view.visibility = if (view.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}
