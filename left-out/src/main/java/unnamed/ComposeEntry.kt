/*
 * Holds one entry's key, value and related objects. Only providedValues can be reassigned, and
 * children may be null.
 */
package unnamed

class ComposeEntry(
    val key: as4<Any>,
    val value:  Any?,
    val scope: d61,
    val owner: l0,
    val stateHolder: mz2,
    var providedValues: List<x85<androidx.compose.runtime.f, Any?>>,
    val anchor: rc5,
    children: ArrayList<ComposeEntry>?
) {
    val children: List<ComposeEntry>? = children
}
