/*
 * Runs update on a node only if needsUpdate returns true.
 */
package unnamed

object FragmentUpdateAction : Function1<UpdatableNode, Unit> {
    override fun invoke(fragment: UpdatableNode) {
        if (fragment.needsUpdate()) {
            fragment.update()
        }
    }
}
