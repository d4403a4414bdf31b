package unnamed

import java.util.concurrent.atomic.AtomicReference

/**
 * Wraps a sequence so that only the first call to [iterator] succeeds.
 */
internal class OnceSequence<T>(sequence: Sequence<T>) : Sequence<T> {
    /**
     * Cleared on first use, so later calls cannot reach the wrapped sequence.
     */
    @JvmField
    val source = AtomicReference(sequence)

    /**
     * getAndSet hands the sequence to exactly one caller, even under concurrent calls; every later
     * call sees null and throws.
     */
    override fun iterator(): Iterator<T> =
        source.getAndSet(null)?.iterator()
            ?: DiagnosticHelper.throwState("This sequence can be consumed only once.")

}
