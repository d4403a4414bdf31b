/*
 * A two-argument function that casts its first argument to a composer and calls x50.a with
 * enabled, content, that composer and 1.
 */
package unnamed

class ComposableBlockLambda(
    val enabled: Boolean,
    val content: mx2<xl7>,
    flags: Int
) : fx3(2), cy2 {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.a
        (p2 as Number).toInt()
        x50.a(enabled, content, composer, 1)
        return xl7.a
    }
}
