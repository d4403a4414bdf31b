/*
 * Resets a focus-ring drawable when its animation is cancelled: field m is set to 1.0f and the
 * drawable asks to be redrawn.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.focus.FocusRingDrawable;

public final class FocusRingCancelListener extends AnimatorListenerAdapter {

  public final FocusRingDrawable focusRing;

  public FocusRingCancelListener(FocusRingDrawable focusRing) {
    this.focusRing = focusRing;
  }

  @Override
  public final void onAnimationCancel(Animator animation) {
    super.onAnimationCancel(animation);
    // Set before invalidateSelf so the requested redraw sees the new value.
    focusRing.m = 1.0f;
    focusRing.invalidateSelf();
  }
}
