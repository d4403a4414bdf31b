/*
 * Casts input to Number for toLong; non-numbers throw ClassCastException.
 */
package unnamed

object NumberToLongMapper : Function1<Any, Long> {
    override fun invoke(it: Any): Long {
        return (it as Number).toLong()
    }
}
