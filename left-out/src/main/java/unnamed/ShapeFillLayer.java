/*
 * Draws a solid rectangle of size layer.j by layer.k in the layer color, as an i70 layer driven by
 * a z64 drawable. Method c reports the rectangle's bounds mapped through the inherited matrix n.
 * Method m maps the four corners through the parent matrix and fills the resulting path. Callbacks
 * registered through j install optional color and color filter animations, which m reads on every
 * draw and which override the static color when present.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

public final class ShapeFillLayer extends i70 {
    public final rx3 layer;
    public final RectF bounds = new RectF();
    public final cx3 fillPaint = new cx3();
    public final float[] points = new float[8];
    public final Path path = new Path();

    @Nullable public kp7 colorAnimation;
    @Nullable public kp7 colorFilterAnimation;

    public ShapeFillLayer(z64 lottieDrawable, rx3 layer) {
        super(lottieDrawable, layer);
        this.layer = layer;
        // The paint starts fully transparent. Method m sets the real alpha on every draw.
        fillPaint.setAlpha(0);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(layer.l);
    }

    @Override
    public final void c(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.c(outBounds, parentMatrix, applyParents);

        bounds.set(0, 0, layer.j, layer.k);
        // The local rectangle is mapped through the inherited matrix n, and outBounds is then
        // overwritten with it, replacing whatever super.c wrote.
        n.mapRect(bounds);
        RectF contentBounds = bounds;
        outBounds.set(contentBounds);
    }

    @Override
    public final void m(Canvas canvas, Matrix parentMatrix, int parentAlpha, @Nullable o02 shadowEffect) {
        // This is the alpha of the static layer color. A zero alpha skips drawing entirely, even
        // when a color animation is set.
        int color = Color.alpha(layer.l);
        if (color == 0) {
            return;
        }

        Integer animationColor = colorAnimation == null ? null : (Integer) colorAnimation.e();
        if (animationColor != null) {
            fillPaint.setColor(animationColor);
        } else {
            fillPaint.setColor(layer.l);
        }

        g70<Integer, Integer> transformOpacity = w.p;
        int opacity = transformOpacity == null ? 100 : transformOpacity.e();
        // Multiplies the layer alpha, the transform opacity percent and the parent alpha. For
        // example, alpha 255, opacity 50 and parentAlpha 128 give 255/255*50/100*128/255*255 = 64.
        // This also replaces any alpha the animated color carried.
        int alpha = (int) (color / 255f * opacity / 100f * (parentAlpha / 255f) * 255);
        fillPaint.setAlpha(alpha);

        if (shadowEffect != null) {
            if (Color.alpha(shadowEffect.d) > 0) {
                // Math.max keeps the blur radius above zero, because Paint.setShadowLayer removes
                // the shadow when the radius is 0.
                fillPaint.setShadowLayer(Math.max(shadowEffect.a, Float.MIN_VALUE), shadowEffect.b, shadowEffect.c, shadowEffect.d);
            } else {
                fillPaint.clearShadowLayer();
            }
        } else {
            fillPaint.clearShadowLayer();
        }

        if (colorFilterAnimation != null) {
            // When a filter animation exists, the filter is refreshed on each draw. Without one,
            // the paint keeps whatever filter it already has.
            fillPaint.setColorFilter((ColorFilter) colorFilterAnimation.e());
        }

        if (alpha > 0) {
            // The corners are stored clockwise from the origin as x,y pairs so that one mapPoints
            // call transforms them all. A rotating or skewing matrix turns the rectangle into a
            // general quad, which is why a path is drawn instead of a rect.
            points[0] = 0;
            points[1] = 0;
            points[2] =  layer.j;
            points[3] = 0;
            points[4] =  layer.j;
            points[5] =  layer.k;
            points[6] = 0;
            points[7] =  layer.k;
            parentMatrix.mapPoints(points);

            path.reset();
            path.moveTo(points[0], points[1]);
            path.lineTo(points[2], points[3]);
            path.lineTo(points[4], points[5]);
            path.lineTo(points[6], points[7]);
            path.lineTo(points[0], points[1]);
            path.close();

            canvas.drawPath(path, fillPaint);
        }
    }

    @Override
    public final void j(@Nullable n74 callback, Object value) {
        super.j(callback, value);
        // Keys are compared by identity. The Integer.valueOf(1) test matches only the cached
        // Integer instance, so a key boxed the same way succeeds.
        if (value == g74.I) {
            colorFilterAnimation = new kp7<>(callback, null);
        } else if (value == Integer.valueOf(1)) {
            colorAnimation = new kp7<>(callback, null);
        }
    }
}
