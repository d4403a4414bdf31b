/*
 * Pairs an AnchorTarget with a Rect holding its bounds, both read-only properties.
 */
package unnamed

import android.graphics.Rect

class ViewAnchorBounds(val target: AnchorTarget, val bounds: Rect)
