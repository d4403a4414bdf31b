/*
 * Function reference to the no-argument TriggerNotifier constructor. Each invoke builds a new
 * TriggerNotifier, and INSTANCE is a shared zero-argument reference.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class NoArgFactory(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function0<Any?> {

    override fun invoke(): TriggerNotifier {
        return TriggerNotifier()
    }

    companion object {
        val INSTANCE = NoArgFactory(0, TriggerNotifier::class.java, "<init>", "<init>()V", 0)
    }
}
