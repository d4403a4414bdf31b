/*
 * Passes each receiver given to u0 on to semanticsBlock, which must be set before u0 runs, because
 * the no-argument constructor always throws.
 */
package unnamed

class CallbackSemanticsNode : androidx.compose.ui.e.c, j23 {

    @JvmField
    var semanticsBlock: ox2<in ay3, xl7>? = null

    constructor() : super() {
        throw NullPointerException()
    }

    constructor(flags: Int) : super()

    override fun u0(receiver: uz4) {
        // Use the provided block directly
        semanticsBlock!!.invoke(receiver)
    }
}
