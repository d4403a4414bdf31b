/*
 * Interpolator driven by a table of evenly spaced sample values. Input is clamped to 0..1, and
 * inside that range the two neighbouring samples are combined through FloatOps.scaleAdd.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class LookupInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    @Override
    public final float getInterpolation(float f) {
        if (f >= 1.0f) {
            return 1.0f;
        }
        if (f <= 0.0f) {
            return 0.0f;
        }
        float[] points = this.values;
        // The segment index is capped at length-2 so that min+1 stays in range. With 5 points and
        // f = 0.6, (int)(4*0.6) = 2 and step is 0.25.
        int min = Math.min((int) ((points.length - 1) * f), points.length - 2);
        float stepSize = this.step;
        // Position within the segment: (0.6 - 2*0.25) / 0.25 = 0.4.
        float fraction = (f - (min * stepSize)) / stepSize;
        float start = points[min];
        return FloatOps.scaleAdd(points[min + 1], start, fraction, start);
    }

    public LookupInterpolator(float[] points) {
        this.values = points;
        this.step = 1.0f / (points.length - 1);
    }
}
