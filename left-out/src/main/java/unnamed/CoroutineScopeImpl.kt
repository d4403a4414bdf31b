/*
 * Holds a coroutine context and shows it in its toString text.
 */
package unnamed

class CoroutineScopeImpl(override val coroutineContext: z61) : m71 {

    override fun toString(): String = "CoroutineScope(coroutineContext=$coroutineContext)"
}
