/*
 * Exposes density and font scale by reading them live from the wrapped source on each access.
 */
package unnamed

class DensityDelegate(val delegate: DensitySource) : DensityProvider {
    override val density: Float
        get() = delegate.density
    override val fontScale: Float
        get() = delegate.fontScale
}
