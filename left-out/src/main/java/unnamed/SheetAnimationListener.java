/*
 * Feeds each animated float from a ValueAnimator into the interpolation of the sheet's shape
 * drawable, so the shape follows the animation frame by frame.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior sheet;

    public SheetAnimationListener(BottomSheetBehavior sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animator) {
        float value = ((Float) animator.getAnimatedValue()).floatValue();
        SheetShapeDrawable drawable = this.sheet.j;
        // With no drawable, the frame's value is dropped.
        if (drawable != null) {
            SheetShapeDrawable.State state = drawable.state;
            // Equal values skip all work; a new value marks both path and shadow dirty and then
            // requests a redraw.
            if (state.interpolation != value) {
                state.interpolation = value;
                drawable.pathDirty = true;
                drawable.shadowDirty = true;
                drawable.invalidateSelf();
            }
        }
    }
}
