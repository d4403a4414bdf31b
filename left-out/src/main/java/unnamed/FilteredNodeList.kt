/*
 * Collects into result the ids of the children that TreeNode.childrenOf(root, 4) returns when
 * allowedIds contains them, and keeps root.config as target.
 */
package unnamed

class FilteredNodeList(root: TreeNode, allowedIds: IdSet) {
    @JvmField
    val target = root.config

    @JvmField
    val result: MutableIdSet

    init {
        val emptyIds = IntArrays.EMPTY
        result = MutableIdSet(null)

        TreeNode.childrenOf(root, 4).forEach { node ->
            val current = node as TreeNode
            if (allowedIds.contains(current.id)) {
                result.add(current.id)
            }
        }
    }
}
