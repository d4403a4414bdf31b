package unnamed

/**
 * Resolves a position for the given extent and layout direction by delegating to [decayer]
 * with a zero start value.
 *
 * @property decayer the resolver that computes the packed position.
 */
class FlingStep(@JvmField val decayer: OffsetResolver) :
    Function2<PackedExtent, LayoutDir, PackedPosition> {
    override fun invoke(
        currentValue: PackedExtent,
        velocity: LayoutDir,
    ): PackedPosition {
        // The start is always 0L; the extent's packed value and direction pass through unchanged.
        val next = decayer.resolve(0L, currentValue.packedValue, velocity)
        return PackedPosition((next))
    }
}
