/*
 * Wraps an upstream flow of changed table names so that each collect call gets a new
 * TableFilterCollector that forwards only matches against tableNames.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TableInvalidationFlow(
    private val upstream: Flow<Set<String>>,
    private val tableNames: Array<String>,
) : Flow<Set<String>> {

    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        val trackedCollector = TableFilterCollector(collector, tableNames)
        upstream.collect(trackedCollector)
    }
}
