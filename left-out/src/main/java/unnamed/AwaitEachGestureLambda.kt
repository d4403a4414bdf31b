package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

suspend fun PointerInputScope.awaitEachGestureLambda(block: suspend AwaitPointerEventScope.() -> Unit) {
  val currentContext = currentCoroutineContext()
  awaitPointerEventScope {
    // Each pass handles one gesture. Looping stops only once the caller's coroutine is no longer
    // active.
    while (currentContext.isActive) {
      try {
        block()
        // Every pointer has to be lifted before the next gesture starts
        awaitAllPointersUp()
      } catch (e: CancellationException) {
        // Cancellation of the surrounding coroutine is passed on; a cancelled gesture only restarts
        if (!currentContext.isActive) throw e
        awaitAllPointersUp()
      }
    }
  }
}
