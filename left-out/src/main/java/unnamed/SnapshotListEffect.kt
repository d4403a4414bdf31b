package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

// Adds the item to its owner's children while in composition.
@Composable
private fun SnapshotListEffect(
    owner: SnapshotNode<Any>,
    item: SnapshotNode<Any>,
) {
    // Keyed on Unit, so later owner or item changes do not re-run it.
    DisposableEffect(Unit) {
        owner.children.add(item)
        onDispose {
            owner.children.remove(item)
        }
    }
}
