/*
 * Reports whether all eight corner components of a RoundRect, the x and y of each of the four
 * corners, exactly equal topLeft.x.
 */
package unnamed

object ComponentEquality {

    fun allComponentsEqual(roundRect: RoundRect): Boolean {
        val topLeft = roundRect.topLeft.x
        return topLeft == roundRect.topLeft.y &&
            topLeft == roundRect.topRight.x &&
            topLeft == roundRect.topRight.y &&
            topLeft == roundRect.bottomLeft.x &&
            topLeft == roundRect.bottomLeft.y &&
            topLeft == roundRect.bottomRight.x &&
            topLeft == roundRect.bottomRight.y
    }
}
