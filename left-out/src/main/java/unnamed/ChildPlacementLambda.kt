/*
 * Places each child in turn. The alignment from arrangement.b turns the space left over (totalSize
 * minus the child's c_3) and the layout direction into one coordinate, and the child's entry in
 * spacings gives the other.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ChildPlacementLambda(
    val children: Array<ve5>,
    val arrangement: dv0,
    val totalSize: Int,
    val measureScope: q54,
    val spacings: IntArray
) : Lambda<Unit>(1), Function1<ve5.a, Unit> {
    override fun invoke(placeScope: ve5.a)
    {
        var index = 0
        children.forEach { child ->
            child.c()
            val layoutDirection = measureScope.layoutDirection
            val alignment = arrangement.b
            val childSize = child.c_3

            // spacings needs at least one entry per child, because index advances with each child.
            ve5.a.d(placeScope, child, alignment.a(totalSize - childSize, layoutDirection), spacings[index])
            index++
        }
    }
}
