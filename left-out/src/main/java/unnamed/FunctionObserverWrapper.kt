/*
 * Adapts a one-argument lambda to ValueObserver by passing each onChanged value to it, and hashes
 * by that lambda so wrappers of the same function hash alike.
 */
package unnamed

// ── ValueObserver wrapper for Function1 lambdas ──────────────────────────────
// Equality follows the wrapped function.

internal class FunctionObserverWrapper<T>(
    private val function: Function1<T?, Unit>
) : ValueObserver<T?>, FunctionDelegateHolder {
    override fun onChanged(value: T?) = function.invoke(value)
    override fun equals(other: Any?): Boolean = this === other ||
            (other is ValueObserver<*> && other is FunctionDelegateHolder &&
                    function == other.functionDelegate)

    override val functionDelegate: Function<*> get() = function
    override fun hashCode(): Int = function.hashCode()
}
