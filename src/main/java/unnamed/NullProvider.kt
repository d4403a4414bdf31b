/*
 * Function with no arguments that always returns null.
 */
package unnamed

object NullProvider : Function0<Any?> {
    override fun invoke(): Any? = null
}
