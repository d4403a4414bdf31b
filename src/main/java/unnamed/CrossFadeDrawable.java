/*
 * Bitmap drawable that can fade its bitmap in over an earlier drawable. When n is not 1, it
 * records the previous drawable and a start time. Each draw then paints the old drawable and the
 * bitmap at a rising alpha, asking for redraws until 200 ms have passed. Bounds, alpha and color
 * filter are passed on to the previous drawable, so both layers match during the fade.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.ImageView;

public final class CrossFadeDrawable extends BitmapDrawable {
    public static final int DEFAULT_MODE;
    /**
     * The alpha last set from outside, from 0 to 255; draw scales it for each fade frame and then
     * restores it.
     */
    public int alpha;
    public Drawable previousDrawable;
    public long startTime;
    public boolean transitioning;

    static {
        DEFAULT_MODE = 0;
        new Paint();
    }

    public CrossFadeDrawable(Context context, Bitmap bitmap, Drawable fromDrawable, int n) {
        super(context.getResources(), bitmap);
        this.alpha = 255;
        float pixelsPerDp = context.getResources().getDisplayMetrics().density;
        // An n of 1 skips the fade, so the bitmap draws plainly from the first frame.
        if (n != 1) {
            this.previousDrawable = fromDrawable;
            this.transitioning = true;
            this.startTime = SystemClock.uptimeMillis();
        }
    }

    /**
     * Sets the drawable and starts it when it is Animatable, so animated images begin playing at
     * once.
     */
    public static void setImageWithFade(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
        if (view.getDrawable() instanceof Animatable) {
            ((Animatable) view.getDrawable()).start();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        if (!this.transitioning) {
            super.draw(canvas);
            return;
        }
        // Fades the new bitmap in over 200 ms on top of the previous drawable.
        float progress = (SystemClock.uptimeMillis() - this.startTime) / 200.0f;
        // Once progress reaches 1, the previous drawable is released, and later draws take the
        // plain path at the top.
        if (progress >= 1.0f) {
            this.transitioning = false;
            this.previousDrawable = null;
            super.draw(canvas);
        } else {
            Drawable drawable = this.previousDrawable;
            if (drawable != null) {
                drawable.draw(canvas);
            }
            // The alpha is scaled by progress, so alpha 255 at 100 ms draws at 127. It is then
            // restored so the stored alpha does not drift.
            super.setAlpha((int) (this.alpha * progress));
            super.draw(canvas);
            super.setAlpha(this.alpha);
            // Asks for the next frame until the fade ends.
            invalidateSelf();
        }
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        Drawable drawable = this.previousDrawable;
        if (drawable != null) {
            // Keeps the old layer the same size as the bitmap throughout the fade.
            drawable.setBounds(bounds);
        }
        super.onBoundsChange(bounds);
    }

    @Override
    public final void setAlpha(int alpha) {
        this.alpha = alpha;
        Drawable drawable = this.previousDrawable;
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
        super.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        Drawable drawable = this.previousDrawable;
        if (drawable != null) {
            drawable.setColorFilter(cf);
        }
        super.setColorFilter(cf);
    }
}
