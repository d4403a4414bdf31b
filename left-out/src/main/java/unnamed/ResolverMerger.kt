/*
 * Runs two resolver queries concurrently in the given scope and joins their results into one
 * serializable list.
 */
package unnamed

import android.content.ContentResolver
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ResolverMerger(
    @JvmField val resolverSource: ResolverSource
) {
    suspend fun loadMerged(
        resolver: ContentResolver,
        scope: CoroutineScope,
        supplier: () -> Unit
    ): Serializable {
        // Both async calls start before either await, so the queries overlap; a failure in either
        // query surfaces at its await.
        val firstQuery = scope.async { resolverSource.queryFirst(resolver, supplier) }
        val secondQuery = scope.async { resolverSource.querySecond(resolver, supplier) }
        val firstItems = firstQuery.await()
        val secondItems = secondQuery.await()
        // Results of the second query come first in the merged list.
        return (secondItems + firstItems) as Serializable
    }
}
