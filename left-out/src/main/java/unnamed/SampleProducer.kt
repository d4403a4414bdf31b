/*
 * Suspending producer contract over SampleInput, with a nested SampleSource provider.
 */
package unnamed

interface SampleProducer {
    interface SourceProvider {
        fun getSource(): SampleSource
    }

    suspend fun produce(input: SampleInput): Any?
}
