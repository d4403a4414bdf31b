package unnamed

class DrainAsyncContinuation(
    val owner: DrainController,
    val drainThreshold: Long
) : suspend () -> Unit {

    override suspend fun invoke() {
        val activeFlag = owner.running
        // The running flag is cleared on every exit path, before the final drain check.
        val step = try {
            owner.awaitDrain()
            if (!owner.shouldDrain(drainThreshold)) {
                // This return still clears the running flag through finally.
                return
            }
            owner.drainStep(4, drainThreshold)
        } finally {
            activeFlag.set(false)
        }
        // Rechecked after the flag is cleared; finishes only if the step flushed and the threshold
        // is still met.
        if (step.flushed && owner.shouldDrain(drainThreshold)) {
            owner.finishDrain()
        }
    }
}
