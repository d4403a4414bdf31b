/*
 * Increments the composer's A on start and decrements it on decrementUse.
 */
package unnamed

class ComposerUseCounter(val composer: androidx.compose.runtime.c) : ComposingObserver {
    override fun start() {
        composer.A++
    }

    override fun decrementUse() {
        composer.A--
    }
}
