/*
 * Animator listener bound to one BottomAppBar that sets the bar's U field to null when an
 * animation ends; the start callback does nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    public BottomAppBarAnimatorListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        int state = BottomAppBar.g0;
        BottomAppBar appBar = this.bar;
        // This also runs after a cancel, because Animator reports onAnimationEnd following
        // onAnimationCancel.
        appBar.U = null;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    public final BottomAppBar bar;
}
