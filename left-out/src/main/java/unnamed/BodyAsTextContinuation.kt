/*
 * Suspended state for a bodyAsText call: it keeps a decoder, the latest resume result and a label,
 * and on resume re-enters bodyAsText, passing itself as the continuation.
 */
package unnamed

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpResponseKt
import java.nio.charset.Charset
import java.nio.charset.CharsetDecoder
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class BodyAsTextContinuation(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    
    var decoder: CharsetDecoder? = null
    var body: Any? = null
    var label: Int = 0
    
    override fun invokeSuspend(result: Any?): Any? {
        this.body = result
        // Sets the sign bit of label before re-entering bodyAsText.
        label = label or Int.MIN_VALUE
        return HttpResponseKt.bodyAsText(null as? HttpResponse, null as? Charset, this)
    }
}
