/*
 * Sets the radius to flip times percent, starts the canvas with that radius and the angles 180 and
 * 90, then draws a line to a point on that radius.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ArcTranslation extends Transition {

    @Override
    public final void applyTransform(@NonNull PathCanvas canvas, float percent, float flip) {
        float radius = flip * percent;
        canvas.begin(radius, 180.0F, 90.0F);
        // sin(90°) is 1 and sin(0°) is 0, so the end point is (radius, 0); flip 2 and percent 0.5
        // give (1, 0).
        float cX = (float)((double)radius * Math.sin(Math.toRadians(90.0D)));
        float cY = (float)((double)radius * Math.sin(Math.toRadians(0.0D)));
        canvas.lineTo(cX, cY);
    }
}
