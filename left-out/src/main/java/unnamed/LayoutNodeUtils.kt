/*
 * Fetches a layout node's owner, failing when there is none, and keeps one shared default layout
 * created at load.
 */
package unnamed

object LayoutNodeUtils {
    fun requireOwner(layoutNode: LayoutNode): Owner {
        val owner = layoutNode.owner
        if (owner == null) {
            Failures.failOnNull("LayoutNode should be attached to an owner")
            throw NullPointerException()
        }
        return owner
    }

    val defaultLayout: LayoutDefault = LayoutDefaults.create()
}
