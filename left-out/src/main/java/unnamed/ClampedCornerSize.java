/*
 * Computes a corner size for a rectangle from one fixed float, bounded by half the rectangle's
 * shorter side, and compares instances by that float.
 */
package unnamed;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class ClampedCornerSize implements t61 {
    public final float size;

    public ClampedCornerSize(float f) {
        this.size = f;
    }

    @Override
    public final float a(@NonNull RectF rectF) {
        // For a 100 by 40 rect the bound is min(50, 20) = 20, which is passed to og1.c along with
        // the size and 0.
        return og1.c(this.size, 0.0f, Math.min(rectF.width() / 2.0f, rectF.height() / 2.0f));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClampedCornerSize)) {
            return false;
        }
        return this.size == ((ClampedCornerSize) obj).size;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode starts at 1 and adds the element hash after multiplying by 31, so a size
        // of 0.0f hashes to 31 * 1 + 0 = 31.
        return Arrays.hashCode(new Object[]{Float.valueOf(this.size)});
    }
}
