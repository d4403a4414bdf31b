/*
 * Orders items by the value the selector returns, with nulls sorted first.
 */
package unnamed

class KeySelectorComparator<T>(val selector: (T) -> Comparable<*>?) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val x = selector(a)
        val y = selector(b)
        return compareValues(x, y)
    }
}
