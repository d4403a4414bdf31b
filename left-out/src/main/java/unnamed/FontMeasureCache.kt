/*
 * Computes a height for a given number of text lines by measuring a one-line and a two-line layout
 * once per instance and extrapolating from them. The first offsetForLine call measures and stores
 * both heights, and later calls reuse them. Factory.getOrCreate hands back the caller's previous
 * instance or the last one it built when every input matches, and otherwise builds a new one and
 * keeps it.
 */
package unnamed

class FontMeasureCache(
    val fontFamilyResolver: FontFamilyResolver,
    val layoutDirection: ProgressStyle,
    val density: Density,
    val fontLoader: Border.Factory
) {
    /**
     * The factory passes a style it has already resolved, so this resolves it a second time.
     */
    val resolvedStyle: ProgressStyle = layoutDirection.resolve(fontFamilyResolver)
    /** Cached vertical delta between successive lines (2 line height − 1 line height). */
    var lineHeightDelta = Float.NaN
    /** Cached height for a single line. */
    var firstLineHeight = Float.NaN

    /** Builds new constraints from [inputConstraints], using the cached line heights for [line] lines. */
    fun offsetForLine(line: Int, inputConstraints: BorderConstraints): BorderConstraints {
        var firstLineHeight = firstLineHeight
        var lineHeightDelta = lineHeightDelta

        // If either value is still NaN, both heights are measured together and written back to the
        // fields, so later calls skip measuring.
        if (firstLineHeight.isNaN() || lineHeightDelta.isNaN()) {
            firstLineHeight = SessionFactory
                .create(
                    text = LayoutStrings.FIRST,
                    sessionStyle = resolvedStyle,
                    constraints = TextMath.constraints(0, 0, 15),
                    density = density,
                    fontLoader = fontLoader,
                    maxLines = 1
                ).height()
            lineHeightDelta = SessionFactory.create(
                text = LayoutStrings.SECOND,
                sessionStyle = resolvedStyle,
                constraints = TextMath.constraints(0, 0, 15),
                density = density,
                fontLoader = fontLoader,
                maxLines = 2
            ).height() - firstLineHeight

            this.firstLineHeight = firstLineHeight
            this.lineHeightDelta = lineHeightDelta
        }

        val heightCached = if (line == 1) {
            inputConstraints.maxHeightOf()
        } else {
            Math.round(lineHeightDelta * (line - 1) + firstLineHeight).coerceAtLeast(0)
                .coerceAtMost(inputConstraints.maxWidthOf())
        }

        return TextMath.constrain(inputConstraints.minWidthOf(), inputConstraints.minHeightOf(), heightCached, inputConstraints.maxWidthOf())
    }

    object Factory {
        var cached: FontMeasureCache? = null

        /**
         * The resolver and loader must be the same objects, the style must be equal and only the
         * density value of Density is compared. Previous is checked before the shared cached slot,
         * which holds only the most recently created instance.
         */
        fun getOrCreate(
            previous: FontMeasureCache?,
            fontFamilyResolver: FontFamilyResolver,
            layoutDirection: ProgressStyle,
            density: Density,
            fontLoader: Border.Factory
        ): FontMeasureCache {
            // check if object can be re-used
            if (previous != null &&
                fontFamilyResolver === previous.fontFamilyResolver &&
                layoutDirection == previous.layoutDirection &&
                density.density == previous.density.density &&
                fontLoader === previous.fontLoader
            ) {
                return previous
            }

            // check if cached version can be re-used
            val cached = cached
            if (cached != null &&
                fontFamilyResolver === cached.fontFamilyResolver &&
                layoutDirection == cached.layoutDirection &&
                density.density == cached.density.density &&
                fontLoader === cached.fontLoader
            ) {
                return cached
            }

            // if not re-usable, create and save in the cache
            val newCache = FontMeasureCache(
                fontFamilyResolver,
                layoutDirection.resolve(fontFamilyResolver),
                density,
                fontLoader
            )
            this.cached = newCache

            return newCache
        }
    }
}
