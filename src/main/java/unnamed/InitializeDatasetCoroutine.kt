package unnamed

/**
 * A fresh SystemResultCollector is built for every invocation of the block.
 */
internal class InitializeDatasetCoroutine(private val fragment: SystemFragment) {

    suspend fun run() {
        val h = fragment
        val h1 = h.viewLifecycleOwner
        h1.collectWhileStarted { SystemResultCollector(fragment = h).run() }
    }
}
