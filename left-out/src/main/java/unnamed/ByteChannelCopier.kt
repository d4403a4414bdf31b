/*
 * Suspendable copy contract; its factory may return null for a source-destination pair.
 */
package unnamed

interface ByteChannelCopier {

    suspend fun runSuspend(): Any?

    interface CopierFactory {
        fun createCopier(source: CopySource, destination: CopyDestination): CopyTask?
    }
}
