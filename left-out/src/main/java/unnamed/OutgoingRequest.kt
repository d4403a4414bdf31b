/*
 * Holds the method, url and attributes taken from a pd3 builder when constructed, and wraps its
 * headers in j83; reading coroutineContext always throws.
 */
package unnamed

import java.util.Objects

class OutgoingRequest(builder: pd3) : nd3 {

    private val headers: j83

    override val method: ad3 = builder.b
    override val url: qn7 = builder.a.b()
    override val attributes: rt = builder.f
    override val coroutineContext: z61
        get() = error("Call is not initialized")

    override fun a(): e83 = headers

    init {
        // If the builder's headers are null, construction fails.
        val headers = builder.c.a
        this.headers = j83(Objects.requireNonNull(headers))
    }
}
