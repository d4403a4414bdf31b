package unnamed

/**
 * Subclasses receive values either one at a time or from an iterator.
 */
abstract class ResultEmitter<T> {
    /** Emits a single value. */
    abstract suspend fun emit(value: T)

    /** Emits every value the iterator yields. */
    abstract suspend fun collectAll(iterator: Iterator<T>)
}
