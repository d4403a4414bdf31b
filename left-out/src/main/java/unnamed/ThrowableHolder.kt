package unnamed

import java.util.concurrent.CancellationException

/**
 * Holds a possibly missing failure and maps it to the throwable that should be rethrown.
 */
internal class ThrowableHolder(
    val throwable: Throwable?,
) {
    fun mapException(transform: (Throwable) -> Throwable?): Throwable? {
        val t = this.throwable ?: return null
        // Cancellations never reach transform. Job cancellations are unwrapped, and other
        // cancellations are rebuilt by ExceptionFactory.
        return when (t) {
            is JobCancellation -> t.unwrap()
            is CancellationException -> ExceptionFactory.createCancellation(t.message, t)
            else -> transform.invoke(t)
        }
    }
}
