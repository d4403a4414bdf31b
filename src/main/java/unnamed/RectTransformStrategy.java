/*
 * Abstract strategy for laying out rectangles and views along a single axis, which is set at
 * construction. Subclasses supply how rectangles are created, blended and measured, how child
 * views are placed and positioned, and the anchor index, layout mode, padding and size limits.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

public abstract class RectTransformStrategy {
    /**
     * axis is stored here only; this class never reads it.
     */
    public final int axis;

    public RectTransformStrategy(int i) {
        this.axis = i;
    }

    /**
     * blendRects and measureRects each take three RectF arguments; which of them is written to is
     * left to each subclass.
     */
    public abstract void blendRects(RectF rectF, RectF rectF2, RectF rectF3);

    public abstract RectF createRect(float f, float f2, float f3, float f4);

    public abstract int getAnchorIndex();

    public abstract int getLayoutMode();

    public abstract int getMaxSize();

    public abstract int getMinSize();

    public abstract int getPadding();

    public abstract void measureRects(RectF rectF, RectF rectF2, RectF rectF3);

    public abstract void placeChild(View view, int i, int i2);

    public abstract void positionView(View view, Rect rect, float f, float f2);
}
