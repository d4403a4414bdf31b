/*
 * Reports a view's invalidation to its parent; a detached view is skipped.
 */
package unnamed

object ViewInvalidator {

    fun notifyDescendantInvalidated(view: androidx.compose.ui.platform.a) {
        val parent = view.parent
        if (parent != null) {
            parent.onDescendantInvalidated(view, view)
        }
    }
}
