/*
 * A three-argument suspendable block that does no work: each invoke builds a fresh instance, which
 * calls ow5.b and returns xl7.a without suspending.
 */
package unnamed

@Suppress("UNCHECKED_CAST")
class NoPressGestureContinuation(arity: Int, completion: y51<Any?>?) : qz6(arity, completion), ey2 {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return NoPressGestureContinuation(3, p3 as y51<Any?>).invokeSuspend(xl7.a)
    }

    override fun invokeSuspend(result: Any): Any? {
        ow5.b(result)
        return xl7.a
    }
}
