/*
 * An immutable rectangle given by its four edges, with derived size and center, translation that
 * always returns a new instance, and value equality.
 */
package unnamed

class Rect2(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    val width: Float get() = right - left
    val height: Float get() = bottom - top
    /**
     * The center is each edge's start plus half the extent, e.g. left 10 and right 30 give x 20,
     * and the two floats are packed into one Long by PrimitiveMath.packFloats.
     */
    val centerOffset: Long get() = PrimitiveMath.packFloats(width / 2f + left, height / 2f + top)

    fun translate(dx: Float, dy: Float) = Rect2(left + dx, top + dy, right + dx, bottom + dy)
    /**
     * Adds the same unpacked x to both horizontal edges and the same y to both vertical edges, so
     * width and height stay unchanged.
     */
    fun translateByOffset(offset: Long) = Rect2(
        left + OffsetMath.unpackX(offset), top + OffsetMath.unpackY(offset),
        right + OffsetMath.unpackX(offset), bottom + OffsetMath.unpackY(offset)
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Rect2) return false
        // Float.compareTo treats NaN as equal to NaN and 0f as different from -0f, which matches
        // Float.hashCode below.
        return left.compareTo(other.left) == 0 && top.compareTo(other.top) == 0 && right.compareTo(other.right) == 0 && bottom.compareTo(other.bottom) == 0
    }

    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + right.hashCode()
        result = 31 * result + bottom.hashCode()
        return result
    }

    override fun toString() = "Rect.fromLTRB(${left.toDisplayString()}, ${top.toDisplayString()}, ${right.toDisplayString()}, ${bottom.toDisplayString()})"

    companion object {
        val EMPTY = Rect2(0f, 0f, 0f, 0f)
    }
}
