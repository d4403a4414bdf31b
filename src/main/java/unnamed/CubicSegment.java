/*
 * Holds one cubic curve segment as two control points and an end vertex. The no-argument
 * constructor creates three points at the origin, while the other keeps the given PointF objects
 * themselves, so later changes to them show through.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.PointF;

import androidx.annotation.NonNull;

public final class CubicSegment {
    public final PointF controlPoint1;
    public final PointF controlPoint2;
    public final PointF vertex;

    public CubicSegment() {
        this.controlPoint1 = new PointF();
        this.controlPoint2 = new PointF();
        this.vertex = new PointF();
    }

    public CubicSegment(PointF controlPoint1, PointF controlPoint2, PointF vertex) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
        this.vertex = vertex;
    }

    /**
     * Prints the vertex first, then both control points, each coordinate with two decimals in the
     * default locale.
     */
    @Override
    @SuppressLint({"DefaultLocale"})
    @NonNull
    public final String toString() {
        return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f", Float.valueOf(this.vertex.x), Float.valueOf(this.vertex.y), Float.valueOf(this.controlPoint1.x), Float.valueOf(this.controlPoint1.y), Float.valueOf(this.controlPoint2.x), Float.valueOf(this.controlPoint2.y));
    }
}
