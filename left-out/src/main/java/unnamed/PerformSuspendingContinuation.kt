/*
 * Runs block on the transactor's connection, inside a transaction when a type is given; when the
 * transactor's a() returns false, invalidationTracker is called before and after.
 */
package unnamed

@JvmName("performSuspending")
internal suspend inline fun <R> ry5.performSuspending(
    transactor: jb7,
    transactionType: jb7.a?,
    inTransaction: Boolean,
    crossinline block: (u06) -> R,
): R {
    // Without a transaction type the block runs directly on the connection
    if (transactionType == null) {
        return block((transactor as gp5).b())
    }
    if (!transactor.a()) {
        invalidationTracker.a()
    }
    val result = transactor.c(transactionType) {
        block((this as gp5).b())
    }
    // Inside a transaction, the tracker step after the block is skipped.
    if (inTransaction) {
        return result
    }
    if (!transactor.a()) {
        val tracker = invalidationTracker
        tracker.c.e(tracker.f, tracker.g)
    }
    return result
}
