/*
 * An image result that pairs a drawable with its filterable flag and data source, and is compared
 * and hashed by all three.
 */
package unnamed

import android.graphics.drawable.Drawable

class DrawableKey(
    val drawable: Drawable,
    val filterable: Boolean,
    val dataSource: DataSource
) : ImageResult() {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is DrawableKey) return false

        return drawable == o.drawable
                && filterable == o.filterable
                && dataSource == o.dataSource
    }

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = KindedLongPredicate.combineHash(result * 31, 31, filterable)
        // The data source hash is added, not multiplied in, after combineHash folds in the flag.
        result += dataSource.hashCode()
        return result
    }
}
