/*
 * Abstract base exposing a thread; reschedule forwards the timed block to an1.o.P0 unless a
 * subclass overrides it.
 */
package unnamed

abstract class MainThreadDispatcher : nb2() {

    open fun reschedule(timeMillis: Long, block: ob2.c) {
        an1.o.P0(timeMillis, block)
    }

    abstract val thread: Thread
}
