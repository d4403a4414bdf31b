/*
 * A zero-argument function whose every invocation throws NullPointerException.
 */
package unnamed

class ThrowingSupplier<Key, Value> : Function0<Nothing?> {

    override operator fun invoke(): Nothing? {
        throw NullPointerException()
    }
}
