/*
 * Supplies a fixed ScanSource as the source of the base holder.
 */
package unnamed

class SourceHolder(
    override val source: ScanSource
) : BaseSourceHolder()
