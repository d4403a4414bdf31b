/*
 * Applies a stored modifier as composable content. It passes the parameters and that modifier to
 * c.b, sends the result to RememberUpdater with UiNode.setModifier, and then writes the
 * parameters' key hash through UiNode.setKeyHash, all between executor.A and executor.J.
 */
package unnamed

import androidx.compose.runtime.a
import androidx.compose.ui.c
import androidx.compose.ui.e

class ModifiedIconContent(@JvmField val modifier: e) : Function3<ComposerHolder, a, Int, Unit> {
    override fun invoke(updater: ComposerHolder, parameters: a, keys: Int) {
        val executor = updater.composer
        val keyHash = parameters.H()
        val updaters = c.b(parameters, modifier)
        executor.A(509942095)
        RememberUpdater.updateRemembered(UiNode.setModifier, executor, updaters)
        val setKeyHash = UiNode.setKeyHash
        // Only pushes the key when inserting or when it changed
        if (executor.s() || executor.B() != keyHash) {
            executor.x(keyHash)
            executor.a(keyHash, setKeyHash)
        }
        executor.J()
        return
    }
}
